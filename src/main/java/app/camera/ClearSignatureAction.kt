/*
 * Calls clear on the current signature pad if one is present, then always runs onClear.
 */
package app.camera

import androidx.compose.runtime.MutableState
import app.camera.SignatureState

class ClearSignatureAction(
    private val signatureRef: MutableState<SignatureState?>,
    private val onClear: () -> Unit
) : () -> Unit {
    override fun invoke() {
        signatureRef.value?.signaturePad?.clear()
        onClear()
    }
}
