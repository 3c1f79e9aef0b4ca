/*
 * Stores each SignatureState it receives in the shared reference, replacing the previous one.
 */
package app.camera

import androidx.compose.runtime.MutableState
import app.camera.SignatureState

class SignatureUpdater(private val signatureRef: MutableState<SignatureState?>) : (SignatureState) -> Unit {
    override fun invoke(it: SignatureState) {
        signatureRef.value = it
    }
}
