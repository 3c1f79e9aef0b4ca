package prescription.model

/** One uploaded prescription image on the list, under its upload date (groupKey). */
data class PrescriptionCardData(
    val id: String,
    val fileName: String,
    val groupKey: String,
    val uploadedAt: String,
    val count: String
)
