/*
 * Exchanges the stored patient's phone number and the typed password for a token. Along the way it
 * moves the view model's input state from LoadingState to either SuccessState or an InitialState
 * that carries an error.
 */
package app.auth

import errors.NotInitializedException
import modules.moduleConfig
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.models.TokenResponse
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationViewModel
import com.velremex.mutti.R
import kotlinx.coroutines.flow.update
import network.Status

internal suspend fun submit(viewModel: PasswordVerificationViewModel) {
    // This is set before any I/O, so the screen shows loading while the request runs.
    viewModel.mutableInput.update {
        UiState.LoadingState
    }
    val patient = viewModel.prefManager.getPatient()!!
    val phoneNumber = patient.phoneNumber
    val password = viewModel.mutableFormState.value.password
    // Throws NotInitializedException when no client config is set.
    val clientId = (moduleConfig ?: throw NotInitializedException()).appSecrets.clientId
    val request = TokenRequest(username = phoneNumber,
        password = password, clientId = clientId, "", "password")
    val result = viewModel.authRepository.getToken(request)
    when (result.status) {
        Status.SUCCESS -> {
            // The login flag and token are saved before SuccessState is published, so both are
            // already set when the screen sends SubmitEvent.
            viewModel.prefManager.setLoggedIn(true)
            val data = result.data as TokenResponse
            viewModel.prefManager.setToken(data.accessToken)
            viewModel.mutableInput.update {
                UiState.SuccessState(data.accessToken)
            }
        }
        Status.ERROR -> {
            // When the result carries no message, the something_bad_happened resource is used
            // instead.
            val message = result.message ?: viewModel.resources.getString(R.string.something_bad_happened)
            viewModel.mutableInput.update {
                // This is a case-sensitive substring match. A message containing the incorrect_pin
                // text becomes invalid_login_credentials, and any other message passes through
                // unchanged.
                if (message.contains(viewModel.resources.getString(R.string.incorrect_pin), false)) {
                    UiState.InitialState(viewModel.resources.getString(R.string.invalid_login_credentials))
                } else {
                    UiState.InitialState(message)
                }
            }
        }
        else -> {
        }
    }
}
