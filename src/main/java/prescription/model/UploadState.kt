/*
 * Only Loading, UploadSuccess and Error are emitted by submitPrescriptionInvoke. UploadSuccess
 * wraps the server's response body, and Error wraps a text for display.
 */
package prescription.model

import prescription.UploadPrescriptionResponse

/** The prescription upload's state, as the upload screen shows it. */
sealed class UploadState {
    data class Idle(val message: String) : UploadState()
    object Loading : UploadState()
    data class UploadSuccess(val filesUploaded: UploadPrescriptionResponse) : UploadState()
    data class Error(val message: String) : UploadState()
}
