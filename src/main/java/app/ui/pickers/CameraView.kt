/*
 * Shows a live camera preview, saves one photo into a file the caller supplies, and then shows
 * that photo with options to upload it, discard it or leave. Two remembered states drive the
 * screen: imageUri chooses between the live preview and the captured still, and lensFacing chooses
 * the camera. An effect keyed on both rebinds the preview and capture use cases whenever either
 * changes. The capture result comes back through ImageSavedCallback and UriStateSetter, which
 * write the saved file's Uri into imageUri and so switch the view to the still image.
 */
package app.ui.pickers

import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import coil.compose.AsyncImage
import com.velremex.mutti.R
import app.ui.theme.AppTheme
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.suspendCoroutine

/**
 * onUpload and onError default to no-op objects, so callers may leave them out; onBackPressed is
 * required and also backs the cancel label.
 */
@Composable
fun CameraView(
    title: String = "",
    outPutFile: File,
    executor: Executor,
    onUpload: (Uri) -> Unit = UriNoOp,
    onError: (ImageCaptureException) -> Unit = ResultNoOp,
    onBackPressed: () -> Unit,
) {
    // Null while the live preview shows; holds the saved photo's Uri after a successful capture,
    // and setting it back to null returns to the preview.
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Starts on the back camera; the flip button toggles it between the two CameraSelector
    // constants.
    val lensFacing = remember { mutableStateOf(CameraSelector.LENS_FACING_BACK) }

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Built again on every recomposition; the instance bound is the one captured when the effect
    // below last started.
    val preview = Preview.Builder().build()
    // Remembered so the shutter's takePicture reaches the same use case that the effect bound to
    // the lifecycle.
    val imageCapture = remember {
        ImageCapture.Builder().build()
    }

    // Reads lensFacing, so a flip gives a selector for the other camera, which the effect picks up
    // because lensFacing is one of its keys.
    val cameraSelector = CameraSelector.Builder()
        .requireLensFacing(lensFacing.value)
        .build()

    // Remembered so the same view survives the switch to the still image and back, and the effect
    // can attach the preview to it again.
    val previewView = remember { PreviewView(context) }

    // Restarts on every change of lens or captured Uri, so taking, discarding or flipping each
    // causes a full rebind.
    LaunchedEffect(lensFacing.value, imageUri.value) {
        // Turns the provider's ListenableFuture into a suspension: FutureResumer runs on the main
        // executor once the provider is ready and resumes with it.
        val cameraProvider = suspendCoroutine<ProcessCameraProvider> { continuation ->
            ProcessCameraProvider.getInstance(context).also { future ->
                future.addListener(
                    FutureResumer(continuation, future),
                    ContextCompat.getMainExecutor(context)
                )
            }
        }
        // Clears what an earlier run of this effect bound, so the new selector's use cases replace
        // the old ones instead of being added to them.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageCapture
        )
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    Box(modifier = (Modifier.fillMaxSize()), contentAlignment = Alignment.TopCenter) {
        if (imageUri.value == null) {
            AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
        } else {
            // toFile accepts this Uri because it comes from File.toUri in ImageSavedCallback and
            // so has the file scheme.
            AsyncImage(
                model = imageUri.value?.toFile(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth,
            )
        }

        Box(modifier = (Modifier.fillMaxSize()), contentAlignment = Alignment.TopCenter) {
            Column(
                modifier = (Modifier.padding(16.dp).fillMaxWidth())
            ) {
                Row {
                    BackTitleBar(
                        title = stringResource(id = R.string.back),
                        onBackPressed = onBackPressed,
                        iconColor = AppTheme.textColor,
                        textColor = AppTheme.textColor,
                    )
                    FillSpacer()

                    // Upload appears only once a photo exists, which is what the non-null
                    // assertion in its click handler counts on.
                    if (imageUri.value != null) {
                        TextButton(
                            onClick = {
                                onUpload(imageUri.value!!)
                            },
                            text = stringResource(id = R.string.upload),
                            contentPadding = PaddingValues(10.dp),
                        )
                    }
                }

                Spacer(size = 20f)

                Text(
                    text = title,
                    style = MaterialTheme.typography.h5.copy(
                        color = AppTheme.titleColor,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }

            Row(
                modifier = (Modifier
                    .fillMaxWidth(1f)
                    .align(Alignment.BottomCenter)
                    .background(AppTheme.barBackground)),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One label with two roles: with a photo it reads as discard and clears imageUri,
                // returning to the preview; without one it reads as cancel and calls
                // onBackPressed.
                Text(
                    text = stringResource(
                        id =
                        if (imageUri.value != null) {
                            R.string.discard
                        } else {
                            R.string.cancel_camera
                        }
                    ),
                    style = MaterialTheme.typography.h5.copy(
                        color = AppTheme.textColor,
                        fontSize = 18.sp,
                    ),
                    modifier = Modifier.clickable {
                        if (imageUri.value != null) {
                            imageUri.value = null
                        } else {
                            onBackPressed()
                        }
                    },
                )

                Image(
                    painter = painterResource(id = R.drawable.camera_button_white),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(30.dp)
                        .clickable {
                            // While a photo is shown, the shutter acts like discard instead of
                            // taking another picture.
                            if (imageUri.value != null) {
                                imageUri.value = null
                            } else {
                                val outputOptions = ImageCapture.OutputFileOptions.Builder(outPutFile).build()

                                // Each capture writes to the same outPutFile; the callback runs on
                                // the caller's executor, and on success it sets imageUri, which
                                // swaps the view and restarts the effect, while on failure only
                                // onError runs and the preview stays.
                                imageCapture.takePicture(
                                    outputOptions,
                                    executor,
                                    ImageSavedCallback(
                                        onError,
                                        outPutFile,
                                        UriStateSetter(imageUri),
                                    )
                                )
                            }
                        },
                )
                Image(
                    painter = painterResource(id = R.drawable.camera_flip_white),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Toggles BACK to FRONT and any other value to BACK; the new value
                        // rebuilds cameraSelector and restarts the effect.
                        lensFacing.value =
                            if (lensFacing.value == CameraSelector.LENS_FACING_BACK) {
                                CameraSelector.LENS_FACING_FRONT
                            } else {
                                CameraSelector.LENS_FACING_BACK
                            }
                    },
                )
            }
        }
    }

}
