/*
 * Runs a photo-capture flow for ID and member photos with CameraX inside Compose. IdCaptureScreen
 * keeps the captured Uri as state. While it is null a camera composable is shown; once it is set,
 * ReviewPhotoScreen shows the image, and Retake or Back clear it to reopen the camera. Both camera
 * composables bind a preview and an ImageCapture to the lifecycle through getCameraProvider, and
 * their shutter calls the takePicture extension, which saves a JPEG to the given file and reports
 * its Uri. The plain camera path sends the shot to an image cropper whose result replaces the same
 * file, while the guided path skips cropping.
 */
package app.camera

import android.Manifest
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.velremex.mutti.R
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.ui.theme.AppColors
import app.ui.pickers.spacerWeight
import app.ui.pickers.TextButton
import app.ui.pickers.BackTitleBar
import app.ui.pickers.spacerHeight
import app.ui.modifiers.backgroundImage
import app.util.compressImage

/**
 * Shows the given uri in a fixed 250 dp card under a back bar and title. Submit hands that same
 * uri back through onSubmit, and Retake only calls onRetake, so the caller decides what is shown
 * next.
 */
@Composable
fun ReviewPhotoScreen(
    uri: Uri? = null,
    onBackPressed: () -> Unit,
    onSubmit: (Uri?) -> Unit = {},
    onRetake: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .backgroundImage()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        BackTitleBar(stringResource(R.string.back), onBackPressed)
        spacerHeight(20f)
        Text(
            text = stringResource(R.string.review_photo),
            style = MaterialTheme.typography.h5.copy(color = AppColors.primaryText, fontWeight = FontWeight.Bold)
        )
        spacerWeight()
        Card(
            modifier = Modifier.height(250.dp).fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = AppColors.surface,
            elevation = 0.dp
        ) {
            // ContentScale.Crop fills the card area and trims whatever part of the image overflows
            // it, rather than leaving empty bands.
            AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(10.dp))
                    .padding(16.dp),
                contentScale = ContentScale.Crop
            )
        }
        spacerWeight()
        // One padding value is shared so that Retake and Submit get the same inner padding.
        val buttonPadding = PaddingValues(horizontal = 30.dp, vertical = 10.dp)
        Row(
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            TextButton(
                text = stringResource(R.string.retake),
                onClick = onRetake,
                backgroundColor = AppColors.surface,
                contentColor = AppColors.secondaryText,
                contentPadding = buttonPadding,
                border = BorderStroke(1.dp, AppColors.border)
            )
            // Submit passes back the uri this screen received, which can be null because the
            // parameter defaults to null.
            TextButton(
                text = stringResource(R.string.submit),
                onClick = { onSubmit(uri) },
                contentPadding = buttonPadding
            )
        }
    }
}

/**
 * A capture screen that uses only the back camera. It shows a full-screen live preview with a back
 * bar and title drawn over it, and a shutter that saves to outputFile on executor.
 */
@Composable
fun CameraView(
    outputFile: File? = null,
    executor: Executor? = null,
    onImageCaptured: (Uri) -> Unit = {},
    onError: (ImageCaptureException) -> Unit = {},
    onBackPressed: () -> Unit,
) {
    // Fixed to the back lens; unlike CameraViewWithGuide, there is no state here to switch it.
    val lensFacing = CameraSelector.LENS_FACING_BACK

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Preview is built again on every recomposition, while previewView and imageCapture are
    // remembered. The effect below binds whichever Preview existed when it launched and points it
    // at the remembered view.
    val preview = Preview.Builder().build()
    val previewView = remember { PreviewView(context) }
    val imageCapture = remember { ImageCapture.Builder().build() }

    val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

    // Keyed on context, so binding runs when the composable enters composition and again only if
    // the context changes. getCameraProvider suspends until the provider is ready. unbindAll
    // clears any earlier binding so the remembered imageCapture can be bound again, and the
    // surface provider then sends preview frames into previewView.
    LaunchedEffect(context) {
        val cameraProvider = context.getCameraProvider()
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageCapture
        )
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // factory returns the remembered PreviewView, so the view that receives the surface
        // provider is the same one placed in the layout.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { previewView }
        )

        Box(modifier = Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp).fillMaxWidth()) {
                BackTitleBar(stringResource(R.string.back), onBackPressed)
                spacerHeight(20f)
                Text(
                    text = stringResource(R.string.take_photo_of_your_id),
                    style = MaterialTheme.typography.h5.copy(color = AppColors.primaryText, fontWeight = FontWeight.Bold)
                )
            }

            // Shutter button
            Image(
                painter = painterResource(R.drawable.camera_button_bg),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 30.dp)
                    .clickable {
                        // Both outputFile and executor must be supplied by the caller before
                        // the shutter is tapped, because their defaults are null.
                        imageCapture.takePicture(outputFile!!, executor!!, onImageCaptured, onError)
                    }
            )
        }
    }
}

/**
 * Same capture flow as CameraView, but over a framing background image, with a subtitle and a
 * button that flips between the back and front lenses.
 */
@Composable
fun CameraViewWithGuide(
    outputFile: File? = null,
    executor: Executor? = null,
    onImageCaptured: (Uri) -> Unit = {},
    onError: (ImageCaptureException) -> Unit = {},
    onBackPressed: () -> Unit,
) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Held as state so that a flip recomposes this function and restarts the effect keyed on it.
    var lensFacing by remember { mutableStateOf(CameraSelector.LENS_FACING_BACK) }

    val preview = Preview.Builder().build()
    val previewView = remember { PreviewView(context) }
    val imageCapture = remember { ImageCapture.Builder().build() }

    // Rebuilt from lensFacing on each recomposition. The restarted effect captures the selector
    // from the composition in which lensFacing changed.
    val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

    // Keyed on lensFacing. For example, a change from BACK to FRONT cancels the old block and
    // launches a new one, which unbinds the back camera and binds the same imageCapture, plus the
    // current Preview, to the front lens.
    LaunchedEffect(lensFacing) {
        val cameraProvider = context.getCameraProvider()
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            imageCapture
        )
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { previewView }
        )

        // This Box is declared after the AndroidView, so it and its background are drawn on top of
        // the live preview.
        Box(modifier = Modifier.backgroundImage(R.drawable.camera_background).fillMaxSize()) {
            Column(Modifier.padding(16.dp).fillMaxWidth()) {
                BackTitleBar(stringResource(R.string.back), onBackPressed)
                spacerHeight(20f)
                Text(
                    text = stringResource(R.string.take_a_photo),
                    style = MaterialTheme.typography.h5.copy(color = AppColors.primaryText, fontWeight = FontWeight.Bold)
                )
                spacerHeight(5f)
                Text(
                    text = stringResource(R.string.find_your_face),
                    style = MaterialTheme.typography.subtitle1.copy(color = AppColors.secondaryText)
                )
            }

            // Switches between the back and the front camera
            Image(
                painter = painterResource(R.drawable.camera_flip_white),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 30.dp, bottom = 40.dp)
                    .align(Alignment.BottomStart)
                    .clickable {
                        // BACK becomes FRONT, and any other value, FRONT included, becomes BACK.
                        lensFacing = if (CameraSelector.LENS_FACING_BACK == lensFacing) {
                            CameraSelector.LENS_FACING_FRONT
                        } else {
                            CameraSelector.LENS_FACING_BACK
                        }
                    }
            )

            // Shutter button
            Image(
                painter = painterResource(R.drawable.camera_button_bg),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .clickable {
                        // outputFile and executor are force-unwrapped here as well, so callers of
                        // this composable must also pass both.
                        imageCapture.takePicture(outputFile!!, executor!!, onImageCaptured, onError)
                    }
            )
        }
    }
}

/**
 * cameraType "MEMBER_PHOTO" selects the guided camera with no crop step; any other string selects
 * the plain camera, whose capture goes to the cropper before review. Every capture and crop
 * targets the same outputFile.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun IdCaptureScreen(
    filename: String,
    cameraExecutor: Executor,
    onBackPressed: () -> Unit,
    onSubmit: (Uri?) -> Unit,
    cameraType: String,
) {
    val context = LocalContext.current
    // Null means the camera is shown and non-null means the review is shown. The value is
    // remembered, so it survives recomposition but not leaving composition.
    var capturedImageUri by remember { mutableStateOf<Uri?>(null) }

    // The target image file: for filename "id_front" it is <app external files>/images/id_front.jpg.
    // Every capture and crop writes to this one path.
    val outputFile = File(context.getExternalFilesDir("images"), "$filename.jpg")

    val permissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
    )

    // Runs when the cropper returns. On success, the cropped file's path is read from the result
    // and copied onto outputFile. overwrite = true is needed because the capture has already
    // created outputFile, and copyTo would otherwise throw. Setting capturedImageUri then switches
    // to the review screen.
    val cropImageLauncher = rememberLauncherForActivityResult(CropImageContract()) {
        if (it.error == null) {
            val file = File(it.getUriFilePath(context).toString())
            file.copyTo(outputFile, overwrite = true)
            capturedImageUri = Uri.parse(outputFile.path)
        } else {
            // On a crop error capturedImageUri stays null, so the camera stays on screen for
            // another attempt.
            Toast.makeText(context, "Image Cropping Failed, Try again", Toast.LENGTH_LONG).show()
        }
    }
    // There is no else branch, so this composable emits nothing while camera permission is not
    // granted.
    if (permissionState.status.isGranted) {
        // let returns the Unit from ReviewPhotoScreen, which is not null, so the elvis branch with
        // the camera runs only when capturedImageUri is null.
        capturedImageUri?.let {
            ReviewPhotoScreen(
                uri = it,
                onBackPressed = { capturedImageUri = null },
                onSubmit = onSubmit,
                onRetake = { capturedImageUri = null }
            )
        } ?: when (cameraType) {
            "MEMBER_PHOTO" -> CameraViewWithGuide(
                outputFile =  outputFile,
                executor = cameraExecutor,
                onImageCaptured = {
                    capturedImageUri = Uri.fromFile(outputFile)
                    context.compressImage(it.toString(), outputFile)
                },
                onError = {},
                onBackPressed = onBackPressed,
            )
            else -> CameraView(
                outputFile =  outputFile,
                executor = cameraExecutor,
                onImageCaptured = {
                    // The cropped image is written back to the captured file
                    val options = CropImageContractOptions(
                        uri = it,
                        cropImageOptions = CropImageOptions().apply {
                            // customOutputUri points the cropper at the same file the camera
                            // saved, so the captured photo and its cropped version share one path.
                            customOutputUri = Uri.fromFile(outputFile)
                        }
                    )
                    cropImageLauncher.launch(options)
                },
                onError = {},
                onBackPressed = onBackPressed,
            )
        }
    }
}

/**
 * Wraps the future from ProcessCameraProvider.getInstance in a suspend call. The listener runs on
 * the main executor once the future completes, so get() returns without blocking and the caller
 * resumes with the provider.
 */
private suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { provider ->
            provider.addListener(
                {
                    continuation.resume(provider.get())
                },
                ContextCompat.getMainExecutor(this)
            )
        }
    }



/**
 * The Uri handed to onImageCaptured is built from photoFile rather than read from
 * outputFileResults, and both callbacks run on the given executor.
 */
private fun ImageCapture.takePicture(
    photoFile: File,
    executor: Executor,
    onImageCaptured: (Uri) -> Unit,
    onError: (ImageCaptureException) -> Unit,
) {
    // The output options name photoFile as the destination, so CameraX writes the JPEG into that
    // file.
    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

    // This three-argument call resolves to ImageCapture's own takePicture member, not to this
    // four-argument extension.
    takePicture(outputOptions, executor, object : ImageCapture.OnImageSavedCallback {
        override fun onError(exception: ImageCaptureException) {
            onError(exception)
        }

        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            val uri = Uri.fromFile(photoFile)
            onImageCaptured(uri)
        }
    })
}
