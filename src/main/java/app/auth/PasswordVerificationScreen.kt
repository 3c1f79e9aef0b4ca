/*
 * Renders the password step of authentication in Compose, driven by PasswordVerificationViewModel.
 * PasswordVerificationScreen collects the view model's input and form state flows, and the input
 * state picks what is shown: a loading message, the password form, or on success either a
 * HurrayScreen for signup or no screen with a submit. PasswordVerificationContent holds no state
 * of its own; it draws the form from PasswordDataState and reports typing, back, forgot-password
 * and login through callbacks. The screen turns each callback into a PasswordEvent sent to
 * handleEvent. An error message carried by InitialState is passed to onError once and then
 * cleared.
 */
package app.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.loading.LoadingComponents
import app.ui.loading.LoadingContent
import app.ui.pickers.ButtonHelpers
import app.ui.pickers.LayoutSpacers
import app.ui.pickers.PasswordTextField
import app.ui.theme.AppTheme
import app.ui.modifiers.screenModifier
import com.velremex.authentication.AuthType
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationViewModel
import com.velremex.mutti.R

/**
 * Only the input state chooses the branch, and form state only feeds the form. Any UiState other
 * than the three handled here draws nothing.
 */
@Composable
fun PasswordVerificationScreen(userName: String = "",
                               viewModel: PasswordVerificationViewModel,
                               onError: (String) -> Unit = {/* do nothing*/},
                               authType: AuthType) {
    val tokenState: UiState by viewModel.input.collectAsState()
    val formState: PasswordDataState by viewModel.formState.collectAsState()
    when(tokenState) {
        is UiState.LoadingState -> {
            // This shows while submit runs, because submit publishes LoadingState before it makes
            // the token request.
            LoadingContent.LoadingMessage()
        }
        is UiState.InitialState -> {
            PasswordVerificationContent(
                userName,
                formState,
                onPasswordChanged = {
                    viewModel.handleEvent(PasswordEvent.PasswordChanged(it))
                },
                onBack =  {
                    viewModel.handleEvent(PasswordEvent.CancelEvent)
                },
                onForgotPassword = {
                    viewModel.handleEvent(PasswordEvent.ForgotPasswordEvent)
                },
                onLogin = {
                    viewModel.handleEvent(PasswordEvent.DoneEvent)
                }
            )
            // The cast is needed because tokenState is a delegated property, which Kotlin does not
            // smart-cast.
            val currentTokenState = (tokenState as UiState.InitialState)
            if(currentTokenState.errorMessage.isNotEmpty()) {
                onError.invoke(currentTokenState.errorMessage)
                // Clearing the message on the same state object stops later recompositions from
                // passing the same error to onError again. No new state is emitted.
                currentTokenState.errorMessage = ""
            }
        }
        is UiState.SuccessState -> {
                // On signup, SubmitEvent is sent only from the HurrayScreen callback. Other auth
                // types send it once per success state from an effect, with no screen shown.
                if(authType == AuthType.SIGNUP) {
                      HurrayScreen { viewModel.handleEvent(PasswordEvent.SubmitEvent) }
                    } else {
                    LaunchedEffect(tokenState) { viewModel.handleEvent(PasswordEvent.SubmitEvent) }
                }
        }
        else -> {
            // do nothing
        }
    }
}

/**
 * focusManager defaults to the composition's LocalFocusManager and may be null. In that case the
 * Done key still logs in but clears no focus.
 */
@Composable
fun PasswordVerificationContent(userName: String = "",
                                dataState: PasswordDataState,
                                onPasswordChanged: (String) -> Unit = {/* do nothing*/},
                                onBack: () -> Unit = {/* do nothing*/},
                                onForgotPassword: () -> Unit = {/* do nothing*/},
                                onLogin: () -> Unit = {/* do nothing*/},
                                focusManager: FocusManager? = LocalFocusManager.current) {
    val modifier = Modifier
        .fillMaxSize()
        .screenModifier()
        .padding(16.dp)
        .verticalScroll(rememberScrollState())
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Progress equals max, so the indicator is drawn as complete. Tapping it calls onBack,
        // which the screen maps to CancelEvent.
        LoadingComponents.BackProgressIndicator(progress = 2f, max = 2f, onClick = onBack)
        LayoutSpacers.spacerHeight(40f)
        Text(text = stringResource(id = R.string.password_login_welcome_s, userName), fontSize = 18.sp, style = AppTheme.welcomeTextStyle)
        LayoutSpacers.spacerHeight(25f)
        // The field is marked as an error whenever passwordError is non-empty, and that same text
        // is shown as its message.
        PasswordTextField(Modifier.fillMaxWidth(1f),
            title = stringResource(id = R.string.password),
            placeholder = stringResource(id = R.string.enter_password_here),
            onTextChanged = onPasswordChanged,
            value = dataState.password,
            isError = dataState.passwordError.isNotEmpty(),
            errorMessage = dataState.passwordError,
            keyboardActions = KeyboardActions(onDone = {
                if (dataState.noError) {
                    // This matches the login button below, which is enabled only when noError
                    // holds. Focus is cleared whether or not login runs.
                    onLogin.invoke()
                }
                focusManager?.clearFocus()
            }))
        LayoutSpacers.spacerHeight(20f)
        Row(modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            LayoutSpacers.fillBox(this)
            Text(text = stringResource(id = R.string.forgot_password),
                modifier = Modifier.clickable {
                    // PasswordVerificationScreen maps this to ForgotPasswordEvent.
                    onForgotPassword()
                },
                color = AppTheme.linkColor,
                textDecoration = TextDecoration.Underline)
        }
        LayoutSpacers.fillColumn(this)
        // The button is enabled only while dataState.noError is true. Its onClick sends DoneEvent
        // through onLogin.
        ButtonHelpers.TextButton(Modifier
            .fillMaxWidth(1f)
            .padding(bottom = 20.dp),
            text = stringResource(id = R.string.login),
            enabled = dataState.noError, onClick = onLogin)
    }
}
