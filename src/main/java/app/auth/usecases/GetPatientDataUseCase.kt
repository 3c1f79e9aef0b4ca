/*
 * Fetches patient data for a user and verification code. On success it saves the first patient as
 * a Gson JSON string under "patient_data". Other statuses are ignored, and nothing is returned to
 * the caller.
 */
package app.auth.usecases

import network.Status
import app.preferences.SharedPrefsStore
import app.verification.VerificationRepository
import com.google.gson.Gson

class GetPatientDataUseCase(
    private val verificationRepository: VerificationRepository,
    private val prefManager: SharedPrefsStore
) {
    suspend operator fun invoke(userId: String, verificationCode: String) {
        val resource = verificationRepository.getPatientData(userId, verificationCode)
        when (resource.status) {
            Status.SUCCESS -> {
                // Only the first patient is kept; an empty list leaves the stored data unchanged.
                val patientData = resource.data?.getOrNull(0)
                // Serialization runs before the null check, so the JSON is written only when a
                // patient exists.
                val patientJson = Gson().toJson(patientData)
                if (patientData != null) {
                    prefManager.putString("patient_data", patientJson)
                }

            }


            else -> {}
        }
    }
}
