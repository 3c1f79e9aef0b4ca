/*
 * A named callback that takes a capture failure and does nothing.
 */
package app.ui.pickers

import androidx.camera.core.ImageCaptureException

object ResultNoOp : (ImageCaptureException) -> Unit {
    override fun invoke(exception: ImageCaptureException) {

    }
}
