/*
 * Hosts the view-based signature pad inside Compose. The factory creates the pad once and routes
 * its signed and cleared events to the given lambdas. update passes onReady a new adapter around
 * the same pad each time it runs.
 */
package app.ui.signature

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import se.warting.signaturecore.utils.SignedListener
import se.warting.signatureview.views.SignaturePad

/** The pad's handle (clear, bitmap), as signature-pad gives it. */
typealias SignaturePadAdapter = se.warting.signaturepad.SignaturePadAdapter

/**
 * The signature pad as a composable: signature-view's SignaturePad in an AndroidView, as signature-pad's own
 * SignaturePadView does (that one is built for a newer Compose runtime than the app's and fails at run time).
 */
@Composable
fun SignaturePadView(modifier: Modifier = Modifier, onReady: (SignaturePadAdapter) -> Unit = {}, onSigned: () -> Unit = {}, onClear: () -> Unit = {}) =
    AndroidView(factory = { context ->
        SignaturePad(context, null).apply {
            // The listener is set only in factory, so it keeps the lambdas from the first
            // composition. The start and in-progress callbacks do nothing.
            setOnSignedListener(object : SignedListener {
                override fun onStartSigning() {}
                override fun onSigning() {}
                override fun onSigned() = onSigned()
                override fun onClear() = onClear()
            })
        }
    }, modifier = modifier, update = { onReady(SignaturePadAdapter(it)) })
