/*
 * Requests a fresh OTP through the model's repository, suspending until it answers, then stores
 * the returned result in the model's resend result.
 */
package app.otp

import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.ui.otp.OtpViewModel

internal class ResendOtpCoroutine(
    private val model: OtpViewModel,
    private val request: OtpRequest
) {
    suspend operator fun invoke() {
        val result = model.verificationRepository.requestOtp(request)
        model.resendResult.value = result
    }
}
