/*
 * Sends a prescription upload and reports its progress as UploadState values on the given
 * collector. It emits Loading, turns the user's details into plain-text parts and each image into
 * a file part, and passes both to the repository through makeDefaultApiRequest. A successful body
 * is saved locally with savePrescription and then emitted as UploadSuccess. An error status emits
 * Error with the server's message or a fallback string.
 */
package prescription

import androidx.annotation.WorkerThread
import app.prescription.ui.UserData
import com.velremex.mutti.R
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import network.makeDefaultApiRequest
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import prescription.model.UploadState
import java.io.File

/**
 * Runs inside the flow of SubmitPrescriptionUseCase, whose catch turns any exception thrown here
 * into UploadState.Error.
 */
@WorkerThread
@ObsoleteCoroutinesApi
internal suspend fun SubmitPrescriptionUseCase.submitPrescriptionInvoke(
    collector: FlowCollector<UploadState>,
    request: UserData,
    images: List<File>
) {
    // Loading is emitted before the request is built, so collectors see it even when building or
    // sending fails.
    collector.emit(UploadState.Loading)

    // Keys become the multipart form field names, and each value is a plain-text body built by
    // mediaUtil.
    val requestMap = mutableMapOf<String, RequestBody>()

    // The name is split on single spaces: "Ama Serwaa Mensah" sends first "Ama", last "Serwaa Mensah".
    val name = request.fullName.split(" ")
    // split always returns at least one element, so name[0] never fails: an empty fullName sends
    // an empty first_name, and a one-word name sends an empty last_name.
    requestMap["first_name"] = mediaUtil.toPlainTextRequestBody(name[0])
    requestMap["last_name"] = mediaUtil.toPlainTextRequestBody(name.drop(1).joinToString(" "))
    requestMap["phone_number"] = mediaUtil.toPlainTextRequestBody(request.phoneNumber)
    requestMap["country_code"] = mediaUtil.toPlainTextRequestBody(request.country)
    requestMap["mutti_id"] = mediaUtil.toPlainTextRequestBody(request.muttiId)
    requestMap["gender"] = mediaUtil.toPlainTextRequestBody(request.gender)

    // Every file becomes a part under the same field name "images".
    val filesToUpload = images.map { file ->
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part.createFormData("images", file.name, requestFile)
    }

    // Only the status of the returned ApiResult picks the branch below, and data is read only on
    // SUCCESS.
    val networkResponse: ApiResult<UploadPrescriptionResponse?> =
        makeDefaultApiRequest {
            prescriptionRepository.uploadPrescription(filesToUpload, requestMap)
        }
    when (networkResponse.status) {
        ApiResult.Status.SUCCESS -> {
            val serverResponse = networkResponse.data

            // A successful response with a null body saves nothing and emits nothing after
            // Loading.
            serverResponse?.run {
                // Local records are written before UploadSuccess is emitted, so collectors see
                // success only after the save.
                savePrescription(request, images)

                collector.emit(
                    UploadState.UploadSuccess(
                        filesUploaded = this
                    )
                )
            }
        }
        // A null server message falls back to the something_bad_happened string, so Error never
        // carries null.
        ApiResult.Status.ERROR -> {
            collector.emit(
                UploadState.Error(
                    (networkResponse.message ?: stringProvider.getString(
                        R.string.something_bad_happened
                    ))
                )
            )
        }
        // These statuses emit nothing, so collectors are left on Loading.
        ApiResult.Status.LOADING, ApiResult.Status.HANDLED -> {
            //Ignore
        }
    }
}
