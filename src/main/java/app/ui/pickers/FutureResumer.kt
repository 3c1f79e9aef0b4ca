/*
 * Resumes a suspended coroutine with the camera provider; run is added as the future's listener,
 * so get() runs after the future has completed.
 */
package app.ui.pickers

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FutureResumer(
    private val continuation: Continuation<ProcessCameraProvider>,
    private val future: ListenableFuture<ProcessCameraProvider>,
) :
    Runnable {
    override fun run() {
        continuation.resume(future.get())
    }
}
