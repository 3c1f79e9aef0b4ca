/*
 * Captures the signature pad's bitmap into shared state, writes it to the given file as a JPEG at
 * quality 100, then reports that file.
 */
package app.camera

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.camera.SignatureState
import java.io.File
import java.io.FileOutputStream

class SaveSignatureAction(
    private val signatureRef: MutableState<SignatureState?>,
    private val file: File,
    private val onSaved: (File) -> Unit,
    private val bitmapState: MutableState<Bitmap?>
) : () -> Unit {
    override fun invoke() {
        bitmapState.value = signatureRef.value?.signaturePad?.signatureBitmap
        // Throws NullPointerException when no signature state, pad or bitmap is present, and the
        // file is then not written.
        val bitmap = bitmapState.value!!
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
        onSaved(file)
    }
}
