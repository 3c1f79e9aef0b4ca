/*
 * Sends the entered OTP to the model's repository for checking, suspending until it answers, then
 * stores the result in the model's validation result.
 */
package app.otp

import com.velremex.authentication.models.OtpValidate
import com.velremex.authentication.ui.otp.OtpViewModel

internal class ValidateOtpCoroutine(
    private val model: OtpViewModel,
    private val validate: OtpValidate
) {
    suspend operator fun invoke() {
        val result = model.verificationRepository.validateOtp(validate)
        model.validateResult.value = result
    }
}
