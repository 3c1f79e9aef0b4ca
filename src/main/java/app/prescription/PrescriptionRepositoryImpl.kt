/*
 * Implements PrescriptionRepository by pure delegation. Reads and inserts go to the Room DAO, and
 * uploads go to the Retrofit service, with no caching, mapping or error handling in between.
 * Upload results are never written locally here, so a caller that wants a stored record must call
 * insertPrescription itself.
 */
package app.prescription

import app.prescription.api.PrescriptionService
import app.prescription.db.PrescriptionDao
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import prescription.UploadPrescriptionResponse
import prescription.model.PrescriptionRecord
import retrofit2.Response

class PrescriptionRepositoryImpl(
    private val prescriptionService: PrescriptionService,
    private val prescriptionDao: PrescriptionDao
) : PrescriptionRepository {
    override fun getPrescriptions(): Flow<List<PrescriptionRecord>> = prescriptionDao.getPrescriptions()

    override suspend fun insertPrescription(prescription: PrescriptionRecord) =
        prescriptionDao.insertPrescription(prescription)

    override suspend fun uploadPrescription(
        images: List<MultipartBody.Part>,
        fields: Map<String, RequestBody>
    ): Response<UploadPrescriptionResponse?> = prescriptionService.uploadPrescription(images, fields)
}
