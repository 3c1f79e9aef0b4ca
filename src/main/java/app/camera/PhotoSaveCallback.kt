/*
 * Adapts CameraX save callbacks to lambdas. On success it reports the file it was given as a file
 * URI and ignores the output results; on failure it forwards the exception.
 */
package app.camera

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File

class PhotoSaveCallback(
    private val onError: (ImageCaptureException) -> Unit,
    private val photoFile: File,
    private val onSaved: (Uri) -> Unit
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        onSaved(Uri.fromFile(photoFile))
    }

    override fun onError(exception: ImageCaptureException) {
        onError.invoke(exception)
    }
}
