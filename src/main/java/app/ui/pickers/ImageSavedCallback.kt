/*
 * Adapts CameraX's save callback to two lambdas: on success it ignores the output results and
 * reports the file given at construction as a file Uri, and on failure it passes the exception to
 * onError.
 */
package app.ui.pickers

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toUri
import java.io.File

class ImageSavedCallback(
    private val onError: (ImageCaptureException) -> Unit,
    private val file: File,
    private val onSaved: (Uri) -> Unit,
) :
    ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        onSaved(file.toUri())
    }

    override fun onError(exception: ImageCaptureException) {
        onError.invoke(exception)
    }
}
