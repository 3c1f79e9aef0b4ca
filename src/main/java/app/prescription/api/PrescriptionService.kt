/*
 * Retrofit declaration of the multipart prescription upload. Each image is sent as its own part,
 * and each map entry becomes a part named by its key. @JvmSuppressWildcards keeps the map's value
 * type exactly RequestBody.
 */
package app.prescription.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import prescription.UploadPrescriptionResponse
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface PrescriptionService {
    @Multipart
    @POST("requests-router/routes/prescriptions/")
    suspend fun uploadPrescription(
        @Part images: List<MultipartBody.Part>,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<UploadPrescriptionResponse?>
}
