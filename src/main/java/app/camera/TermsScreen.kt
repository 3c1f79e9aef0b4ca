/*
 * Runs the terms-and-signature step as Compose UI. TermsAgreementScreen collects the view model's
 * state and shows either the terms text or a signature pad. Approving the terms or closing the pad
 * is sent to the view model as an action, and the view model then changes the state. The pad
 * writes the drawn signature as a JPEG into the app's external "images" directory and passes that
 * file to onSubmit. lockOrientation holds an orientation while its caller is composed and puts the
 * earlier one back afterwards, using findActivity to reach the Activity behind the Compose
 * context.
 */
package app.camera

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velremex.mutti.R
import com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel
import com.velremex.mutti.ui.fragments.programs.registration.TermsUiAction
import app.ui.modifiers.screenModifier
import app.ui.pickers.BackTitleBar
import app.ui.pickers.TextButton
import app.ui.pickers.fillBox
import app.ui.pickers.fillColumn
import app.ui.pickers.spacerHeight
import app.ui.pickers.spacerWidth
import app.ui.signature.SignaturePadAdapter
import app.ui.signature.SignaturePadView
import app.ui.theme.AppTheme
import java.io.File

@Composable
fun lockOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on orientation, so a new value first disposes the old effect, which restores the saved
    // orientation, before the new value is saved and applied.
    DisposableEffect(orientation) {
        val activity = context.findActivity()
        if (activity == null) {
            object : DisposableEffectResult {
                // No-op if no activity is found
                override fun dispose() = Unit
            }
        } else {
            // The current request is saved before it is overwritten, so dispose can give back
            // whatever was in force before this composable entered composition.
            val originalOrientation = activity.requestedOrientation
            activity.requestedOrientation = orientation
            object : DisposableEffectResult {
                override fun dispose() = run { activity.requestedOrientation = originalOrientation }
            }
        }
    }
}

@Composable
fun SignaturePad(fileName: String = "", onSubmit : (File) -> Unit = {}, onBackPressed : () -> Unit = {}) {
    // The pad is always shown in landscape. When the state switches back to Terms, the pad leaves
    // composition and the earlier orientation returns.
    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    val context = LocalContext.current
    // For fileName "sig" this is sig.jpg in the app's external images directory. Submitting
    // overwrites any file already at that path.
    val file = File(context.getExternalFilesDir("images"), fileName+".jpg")

    // hasSignature enables both the Clear and Submit buttons. The pad's onSigned sets it and
    // onClear resets it.
    val hasSignature = remember { mutableStateOf<Boolean>(false) }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Set once the pad reports it is ready
    var signaturePad: SignaturePadAdapter? = null
    Surface(elevation = 0.dp) {
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(id = R.string.draw_signature_here),
                    style = MaterialTheme.typography.h6.copy(fontSize = 18.sp))
                fillBox()
                Icon(painter = painterResource(id = R.drawable.ic_close), contentDescription = null, modifier = Modifier.clickable {
                    // The drawing is cleared before leaving. The safe call skips the clear if the
                    // pad never reported ready.
                    signaturePad?.clear()
                    onBackPressed()
                })
            }
            10.dp.spacerHeight()
            // onClear resets the bitmap and hasSignature together, so both buttons stay disabled
            // until the pad reports a new stroke.
            SignaturePadView(modifier = Modifier
                .background(AppTheme.padBackground)
                .height(250.dp)
                .fillMaxWidth(),
                onReady = { signaturePad = it },
                onSigned = { hasSignature.value = true },
                onClear = {
                    bitmap.value = null
                    hasSignature.value = false
                })

            8.dp.spacerHeight()
            Row (horizontalArrangement = Arrangement.Center){
                fillBox()
                TextButton(text = stringResource(id = R.string.clear), onClick = { signaturePad?.clear() },
                    backgroundColor = AppTheme.clearButtonBackground, contentColor = AppTheme.clearButtonContent,
                    enabled = hasSignature.value, contentPadding = PaddingValues(horizontal = 30.dp, vertical = 10.dp),
                    border = BorderStroke(1.dp, AppTheme.clearButtonContent))
                10.dp.spacerWidth()
                // The bitmap is compressed as JPEG at quality 100 and the stream is closed by use.
                // If no bitmap comes back, nothing is written, yet onSubmit is still called with
                // the same File.
                TextButton(text = stringResource(id = R.string.submit), onClick = {
                    bitmap.value = signaturePad?.getSignatureBitmap()
                    bitmap.value?.let { b -> java.io.FileOutputStream(file).use { b.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
                    onSubmit.invoke(file)
                }, enabled = hasSignature.value, contentPadding = PaddingValues(horizontal = 30.dp, vertical = 10.dp))
            }

        }

    }

}




@Composable
fun TermsContent(onBackPressed : () -> Unit = {}, invokeSignature: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .screenModifier()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        BackTitleBar(title = stringResource(id = R.string.back), onBackPressed = onBackPressed)
        20.dp.spacerHeight()
        Text(text = stringResource(id = R.string.terms_and_conditions),
            style = MaterialTheme.typography.h5.copy(color = AppTheme.titleColor, fontWeight = FontWeight.Bold))
        10.dp.spacerHeight()
        Text(text = stringResource(id = R.string.agreement))
        fillColumn()
        TextButton(text = stringResource(id = R.string.signature_and_submit), onClick = invokeSignature,
            contentPadding = PaddingValues(10.dp), modifier = Modifier.fillMaxWidth())
    }

}

@Composable
fun TermsAgreementScreen(viewModel: TermAndAgreementViewModel, fileName: String = "", onSubmit: (File) -> Unit, onBackPressed : () -> Unit){
    // collectAsState recomposes on each emission. Moving between Terms and Signature swaps the
    // composable shown, which disposes the pad and its orientation lock.
    val uiState = viewModel.uiStateValue.collectAsState().value
    when(uiState){
        is TermsUiState.Terms -> {
            TermsContent(onBackPressed = onBackPressed){
                // ApproveTerms is dispatched here and the view model decides the next state. The
                // Signature branch below shows the pad.
                viewModel.dispatchUiAction(TermsUiAction.ApproveTerms)
            }
        }
        is TermsUiState.Signature -> {
            // The trailing lambda is the pad's onBackPressed, so the close icon goes back to the
            // terms through BackToTerms instead of calling this screen's own onBackPressed.
            SignaturePad(fileName, onSubmit = onSubmit){
                viewModel.dispatchUiAction(TermsUiAction.BackToTerms)
            }
        }
        else -> {}
    }
}

/**
 * Follows baseContext through nested ContextWrappers until it meets an Activity. It returns null
 * when the chain ends without one, and lockOrientation then changes nothing.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
