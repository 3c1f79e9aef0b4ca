/*
 * Screen states for the verify flow: initial with an optional error message, loading, or success
 * carrying the patient, a type string and the auth status.
 */
package app.authentication.verify

import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.PatientAuthStatus

sealed class VerifyState {
    data class InitialState(var errorMessage: String = "") : VerifyState()
    object LoadingState: VerifyState()
    data class SuccessState(
        val patient: Patient? = null,
        val type: String = "",
        val patientAuthStatus: PatientAuthStatus? = null
    ) :
        VerifyState()
}
