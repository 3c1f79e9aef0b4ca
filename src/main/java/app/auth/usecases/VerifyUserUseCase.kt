/*
 * Exposes patient verification as a cold Flow, so each collection builds a new
 * VerifyUserInvokeFlow and repeats the repository call.
 */
package app.auth.usecases

import app.verification.VerificationRepository
import com.velremex.authentication.models.Patient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.ApiResult

class VerifyUserUseCase(
    val verificationRepository: VerificationRepository
) {
    /**
     * The type argument is passed on as the verification code.
     */
    operator fun invoke(id: String, type: String): Flow<ApiResult<Patient>> =
        flow { VerifyUserInvokeFlow(this@VerifyUserUseCase, id, type).invoke(this) }
}
