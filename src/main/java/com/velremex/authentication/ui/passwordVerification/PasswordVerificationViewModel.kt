/*
 * Holds the password form state and turns screen events into state changes or navigation actions.
 * Typing stores the password and its validation error. Done and forgot-password pass the whole
 * view model to the submit and requestOtp helpers. Cancel and submit emit actions on the events
 * flow.
 */
package com.velremex.authentication.ui.passwordVerification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthAction
import app.auth.PasswordDataState
import app.auth.PasswordEvent
import app.auth.requestOtp
import app.auth.submit
import app.auth.UiState
import app.auth.repository.AuthRepository
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import app.util.StringProvider
import app.verification.VerificationRepository

@HiltViewModel
class PasswordVerificationViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val verificationRepository: VerificationRepository,
    val resources: StringProvider,
    val prefManager: SharedPrefsStore
) : ViewModel() {

    private val _input = MutableStateFlow<UiState>(UiState.InitialState(""))
    val input = _input.asStateFlow()
    /**
     * These getters expose the writable flows to code that holds the view model, such as the
     * submit and requestOtp helpers.
     */
    val mutableInput get() = _input

    private val _formState = MutableStateFlow(PasswordDataState())
    val formState: StateFlow<PasswordDataState> = _formState.asStateFlow()
    val mutableFormState get() = _formState

    private val _events = MutableSharedFlow<AuthAction>()
    val events: SharedFlow<AuthAction> = _events.asSharedFlow()
    val mutableEvents get() = _events

    /**
     * Every event runs in viewModelScope, so its work stops when the view model is cleared.
     */
    fun handleEvent(event: PasswordEvent) = viewModelScope.launch {

        when (event) {
            is PasswordEvent.PasswordChanged -> {
                // The password is written first, so both branches copy from the updated value and
                // keep it.
                _formState.value = _formState.value.copy(password = event.password)
                if (ValidationUtil.validatePassword(event.password)) {
                    _formState.value = _formState.value.copy(passwordError = "", noError = true)
                } else {
                    _formState.value = _formState.value.copy(passwordError = resources.getString(R.string.must_be_6_chars), noError = false)
                }
            }
            is PasswordEvent.DoneEvent -> viewModelScope.launch { submit(this@PasswordVerificationViewModel) }
            is PasswordEvent.ForgotPasswordEvent -> viewModelScope.launch { requestOtp(this@PasswordVerificationViewModel) }
            is PasswordEvent.CancelEvent -> _events.emit(AuthAction.BackAction)
            is PasswordEvent.SubmitEvent -> _events.emit(AuthAction.LoggedInAction)
        }
    }

}
