/*
 * Declares the prescription data operations: a stream of locally stored records, a suspending
 * local insert, and a multipart upload. The upload's HTTP outcome comes back as a Retrofit
 * Response for the caller to inspect.
 */
package app.prescription

import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import prescription.UploadPrescriptionResponse
import prescription.model.PrescriptionRecord
import retrofit2.Response

/**
 * The prescription repository: local records and the upload.
 */
interface PrescriptionRepository {
    fun getPrescriptions(): Flow<List<PrescriptionRecord>>

    suspend fun insertPrescription(prescription: PrescriptionRecord)

    suspend fun uploadPrescription(
        images: List<MultipartBody.Part>,
        fields: Map<String, RequestBody>
    ): Response<UploadPrescriptionResponse?>
}
