/*
 * Emits one UploadState.Error with the throwable's message; toString makes a null message into the
 * text "null".
 */
package prescription

import androidx.annotation.WorkerThread
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import prescription.model.UploadState

@WorkerThread
@ObsoleteCoroutinesApi
internal suspend fun FlowCollector<UploadState>.submitPrescriptionError(
    throwable: Throwable
) {
    emit(
        UploadState.Error(throwable.message.toString())
    )
}
