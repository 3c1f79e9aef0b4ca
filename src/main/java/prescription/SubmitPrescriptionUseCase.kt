/*
 * Runs a prescription submission as a cold flow of UploadState values, so nothing runs until the
 * flow is collected. If submitPrescriptionInvoke throws, catch turns the exception into a single
 * Error emission. savePrescription stores one repository record for each image.
 */
package prescription

import androidx.annotation.WorkerThread
import app.prescription.ui.UserData
import app.util.ImageHelper
import app.util.StringProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.prescription.PrescriptionRepository
import prescription.model.PrescriptionRecord
import prescription.model.UploadState
import java.io.File
import java.util.Date
import java.util.UUID

class SubmitPrescriptionUseCase(
    val stringProvider: StringProvider,
    val mediaUtil: ImageHelper,
    val prescriptionRepository: PrescriptionRepository
) {

    @WorkerThread
    suspend operator fun invoke(request: UserData, images: List<File>) =
        flow<UploadState> {
            submitPrescriptionInvoke(this, request, images)
        }.catch { e ->
            submitPrescriptionError(throwable = e)
        }

    internal suspend fun savePrescription(request: UserData, images: List<File>) {
        // Each image gets its own record with a fresh random id, its file name and the current
        // time. An empty list stores nothing.
        images.forEach { image ->
            val prescription = PrescriptionRecord(
                id = UUID.randomUUID().toString(),
                name = image.name,
                date = Date(),
                muttiId = request.muttiId,
                isUploaded = true
            )
            prescriptionRepository.insertPrescription(prescription)
        }
    }
}
