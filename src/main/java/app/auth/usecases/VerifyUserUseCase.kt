package app.auth.usecases

import app.verification.VerificationRepository

/**
 * Exposes the repository so VerifyUserInvokeFlow can call verifyPatientInfo through it.
 */
class VerifyUserUseCase(
    val verificationRepository: VerificationRepository
)
