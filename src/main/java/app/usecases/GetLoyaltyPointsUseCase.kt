/*
 * Looks up a patient's accrued reward points as a string from the first program the repository
 * returns. It falls back to "0" for a blank id, a non-success response, an empty or null list, or
 * missing points.
 */
package app.usecases

import app.home.repository.HomeScreenRepository
import app.preferences.SharedPrefsStore

class GetLoyaltyPointsUseCase(
    private val homeScreenRepository: HomeScreenRepository,
    prefManager: SharedPrefsStore
) {

    private val defaultPoints = "0"
    suspend operator fun invoke(patientId: String): String? {
        // A blank id returns before any repository call is made.
        if (patientId.isBlank()) return defaultPoints
        val patientProgramRes = homeScreenRepository.getPatientProgram(patientId)
        if (patientProgramRes.status == network.Status.SUCCESS) {
            val patientProgramList = patientProgramRes.data ?: emptyList()
            // Only the first program counts; any later ones are ignored.
            val program = patientProgramList.firstOrNull()
            return program?.rewardPoints?.pointsAccrued?.takeIf { // Missing or blank points fall back to the default
                it.isNotBlank()
            }?: defaultPoints
        }
        return defaultPoints
    }
}
