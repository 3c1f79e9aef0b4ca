/*
 * Resets shared signature state on each call: the stored bitmap becomes null, then the visibility
 * flag becomes false.
 */
package app.camera

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.camera.SignatureState

class ClearSignatureState(
    private val signatureRef: MutableState<SignatureState?>,
    private val bitmapState: MutableState<Bitmap?>,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        signatureRef.value?.signaturePad?.strokes?.isEmpty()
        bitmapState.value = null
        visibleState.value = false
    }
}
