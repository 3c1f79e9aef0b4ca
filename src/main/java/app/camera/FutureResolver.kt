/*
 * Runnable that resumes a suspended coroutine with the ProcessCameraProvider held by a future; get
 * blocks until the future completes and rethrows any failure.
 */
package app.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FutureResolver(
    private val resultFuture: Continuation<in ProcessCameraProvider>,
    private val future: ListenableFuture<ProcessCameraProvider>
) : Runnable {
    override fun run() {
        resultFuture.resume(future.get())
    }
}
