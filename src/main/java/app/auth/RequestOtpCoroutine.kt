/*
 * Requests a one-time password for the patient stored in the view model's preferences. The result
 * is reported through the view model's event and input flows.
 */
package app.auth

import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationViewModel
import com.velremex.core.utils.ValidationUtil
import kotlinx.coroutines.flow.update
import network.Status

internal suspend fun requestOtp(viewModel: PasswordVerificationViewModel) {
    // If no patient is stored, the function returns with no request and no state change.
    val patient = viewModel.prefManager.getPatient() ?: return
    // The identifier is the country code followed by the phone number after
    // ValidationUtil.checkAndRemoveZero.
    val identifier = patient.countryCode + ValidationUtil.checkAndRemoveZero(patient.phoneNumber)
    val request = OtpRequest(
        phoneNumber = identifier,
        velremexId = patient.muttiId,
        protocol = ""
    )
    // SUCCESS emits OpenOtpAction. ERROR puts the message back into InitialState so the screen
    // passes it to onError. Other statuses change nothing.
    val result = viewModel.verificationRepository.requestOtp(request)
    when (result.status) {
        Status.SUCCESS -> {
            viewModel.mutableEvents.emit(AuthAction.OpenOtpAction)
        }
        Status.ERROR -> {
            viewModel.mutableInput.update {
                UiState.InitialState(result.message.toString())
            }
        }
        else -> {
        }
    }
}
