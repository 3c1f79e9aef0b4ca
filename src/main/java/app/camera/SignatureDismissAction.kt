/*
 * Calls clear on the current signature pad when a state and pad exist; otherwise does nothing.
 */
package app.camera

import androidx.compose.runtime.MutableState
import app.camera.SignatureState

class SignatureDismissAction(
    private val signatureRef: MutableState<SignatureState?>
) : () -> Unit {
    override fun invoke() {
        signatureRef.value?.signaturePad?.clear()
    }
}
