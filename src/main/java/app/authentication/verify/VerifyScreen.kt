/*
 * Chooses what the verify step shows from the view model's input state: a loading message, the
 * entry form, or, on success, a navigation callback. Form values come from formState. Each form
 * callback becomes a VerifyEvent passed to handleAction. An error message on the initial state is
 * reported to onErrorMessage and then blanked. Success picks the authenticated or registration
 * callback, resets the view model to its initial state and tracks an analytics event by entry
 * type.
 */
package app.authentication.verify

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.trackEvent
import app.ui.loading.LoadingMessage
import com.velremex.authentication.ui.verify.VerifyViewModel
import kotlinx.coroutines.launch

@Composable
fun DrawVerifyScreen(
    viewModel: VerifyViewModel,
    onBackClick: () -> Unit = {},
    onAuthenticated: () -> Unit = {},
    onRegistrationRequired: () -> Unit = {},
    onErrorMessage: (String) -> Unit = {},
    analyticsTracker: AnalyticsTracker
) {
    // Two separate flows are collected: input decides which branch is drawn, while formState
    // supplies the field values and errors.
    val state = viewModel.input.collectAsState()
    val stateForm = viewModel.formState.collectAsState()
    // Reading state.value during composition subscribes this composable, so each new VerifyState
    // recomposes into one of the branches below.
    when (val event = currentState(state)) {
        is VerifyState.LoadingState -> {
            LoadingMessage()
        }

        is VerifyState.InitialState -> {
            DrawVerifyData(
                verifyDataState = stateForm.value,
                onCountryPhoneChange = { countryCode, phoneNumber ->
                    viewModel.handleAction(
                        VerifyEvent.PhoneNumberChangeEvent(
                            phoneNumber = phoneNumber,
                            countryCode = countryCode
                        )
                    )
                },
                onMuttiIdChange = { muttiId ->
                    viewModel.handleAction(
                        VerifyEvent.MuttiIdChangeEvent(
                            muttiId = muttiId
                        )
                    )
                },
                onContinue = {
                    viewModel.handleAction(
                        VerifyEvent.ContinueEvent
                    )
                },
                onBackClick = onBackClick,
            )
            // Blanking the message on the same state object keeps a later recomposition that still
            // holds this object from reporting it again.
            if (event.errorMessage.isNotEmpty()) {
                onErrorMessage(event.errorMessage)
                event.errorMessage = ""
            }
        }

        is VerifyState.SuccessState -> {
            // When patientAuthStatus is null, no navigation callback runs and no reset is
            // launched, but the analytics event below is still tracked.
            event.patientAuthStatus?.let {
                // Only auth and mutti both true count as authenticated. For example, auth true
                // with mutti false goes to registration.
                if (
                    it.auth && it.mutti
                ) {
                    onAuthenticated()
                    // The reset is launched in the view model's scope, so it is not tied to this
                    // composition.
                    viewModel.viewModelScope.launch { viewModel.setToInitialState() }
                } else {
                    onRegistrationRequired()
                    viewModel.viewModelScope.launch { viewModel.setToInitialState() }
                }
            }
            // Only the exact string "muttiID" counts as a Mutti ID entry. Any other type,
            // including null, is tracked as a phone number registration.
            if (event.type == "muttiID") {
                trackEvent(analyticsTracker,"Mutti ID Registration")
            } else {
                trackEvent(analyticsTracker, "Phone Number Registration")
            }
        }
    }
}

/**
 * Unwraps the collected State and returns its value at the moment of the call.
 */
fun currentState(state: State<VerifyState>): VerifyState {
    return state.value
}
