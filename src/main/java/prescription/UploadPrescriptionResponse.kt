package prescription

/**
 * The server's answer to a prescription upload.
 */
data class UploadPrescriptionResponse(
    val id: String? = null,
    val status: String? = null,
    val message: String? = null
)
