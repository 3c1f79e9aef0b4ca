/*
 * Lets the user pick an ID photo, crop it, review it and submit it. Tapping the dashed card opens
 * the system content picker. A chosen image goes to the cropper with outputFile as its custom
 * output, and a successful crop is copied over outputFile, with its file URI stored in
 * capturedUri. capturedUri is the only state: null shows the upload card, and non-null shows the
 * preview with Retake and Submit. Retake clears it and reopens the picker; Submit hands the
 * current URI to onSubmit.
 */
package app.camera

import android.graphics.DashPathEffect
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.velremex.mutti.R
import java.io.File
import app.ui.modifiers.screenStyle
import app.ui.pickers.BackTitleBar
import app.ui.pickers.TextButton
import app.ui.pickers.fillSpacer
import app.ui.pickers.spacerHeight
import app.ui.theme.AppColors

/**
 * Public entry point; forwards its arguments unchanged to IdPhotoContent, with
 * EmptyAction.INSTANCE as the back handler when none is given.
 */
@Composable
fun IdPhotoScreen(
    fileName: String = "",
    onBackPressed: () -> Unit = EmptyAction.INSTANCE,
    onSubmit: (Uri?) -> Unit
) {
    IdPhotoContent(fileName, onBackPressed, onSubmit)
}

@Composable
fun IdPhotoContent(
    fileName: String = "",
    onBackPressed: () -> Unit,
    onSubmit: (Uri?) -> Unit
) {
    val context = LocalContext.current
    // Null until a crop succeeds; remember keeps the value across recompositions, and reads of it
    // below decide which layout is shown.
    val capturedUri = remember { mutableStateOf<Uri?>(null) }
    
    // For example, fileName "passport" gives passport.jpg in the app-specific external "images"
    // directory; the same path is reused for every pick, so each new crop replaces the last.
    val photoFileName = "$fileName.jpg"
    val directory = context.getExternalFilesDir("images")
    val outputFile = File(directory, photoFileName)

    // Declared before pickImage because that launcher's callback launches this one; remembered so
    // the same launcher survives recomposition.
    val cropImage = rememberLauncherForActivityResult(CropImageContract()) { result ->
        if (result.error == null) {
            // The cropper's result path is copied onto outputFile with overwrite, so a file left
            // by an earlier attempt does not stop the copy.
            val imageUri = result.getUriFilePath(context)
            val imageFile = File(imageUri.toString())
            imageFile.copyTo(outputFile, overwrite = true)
            capturedUri.value = Uri.fromFile(outputFile)
        } else {
            // On failure capturedUri keeps its value, so the current layout stays and the user can
            // try again.
            Toast.makeText(context, "Image Cropping Failed, Try again", Toast.LENGTH_LONG).show()
        }
    }

    // Picks an image from the device and sends it to the cropper, which writes into outputFile
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // Only a non-null uri reaches here; cancelling the picker returns null and nothing
            // changes. Default crop options are used except for the output target.
            val cropOptions = CropImageContractOptions(uri, CropImageOptions())
            cropOptions.cropImageOptions.customOutputUri = Uri.fromFile(outputFile)
            cropImage.launch(cropOptions)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenStyle()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        BackTitleBar(stringResource(R.string.back), onBackPressed)
        spacerHeight(20.dp)
        
        Text(
            text = if (capturedUri.value == null)
                stringResource(R.string.upload_photo_of_your_id)
            else
                stringResource(R.string.review_photo_of_your_id),
            style = MaterialTheme.typography.h5.copy(
                color = AppColors.titleColor,
                fontWeight = FontWeight.Bold
            )
        )

        spacerHeight(100.dp)

        if (capturedUri.value == null) {
            // Dash pattern of 10 px drawn and 10 px gap, starting at phase 0; the stroke width is
            // 2 px, not dp.
            val path = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            val dashedStroke = Stroke(width = 2f, pathEffect = path.toComposePathEffect())
            Card(
                modifier = Modifier
                    .clickable { pickImage.launch("image/*") }
                    .fillMaxWidth()
                    .height(200.dp)
                    .drawBehind {
                        // Converted inside the draw scope, so at density 3 the 5 dp radius becomes
                        // 15 px; the dashed outline follows the card's bounds behind its content.
                        val cornerRadius = 5.dp.toPx()
                        drawRoundRect(
                            color = AppColors.dashColor,
                            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                            style = dashedStroke
                        )
                    },
                backgroundColor = AppColors.cardColor,
                elevation = 0.dp
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            }
        } else {
            Card(
                modifier = Modifier
                    .height(300.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = AppColors.cardColor,
                elevation = 0.dp
            ) {
                // Loads the stored file URI; Crop scales the image to fill its bounds, keeping the
                // aspect ratio, and cuts off what overflows.
                AsyncImage(
                    model = capturedUri.value,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .padding(16.dp),
                    contentScale = ContentScale.Crop
                )
            }
            fillSpacer()
            val buttonPadding = PaddingValues(horizontal = 30.dp, vertical = 10.dp)
            Row(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Retake clears the state before launching the picker, so a cancelled pick leaves
                // the upload card showing; outputFile stays on disk until the next crop overwrites
                // it.
                TextButton(
                    text = stringResource(R.string.retake),
                    onClick = {
                        capturedUri.value = null
                        pickImage.launch("image/*")
                    },
                    backgroundColor = AppColors.cardColor,
                    contentColor = AppColors.accentColor,
                    contentPadding = buttonPadding,
                    border = BorderStroke(1.dp, AppColors.borderColor)
                )
                // Reads capturedUri when clicked, not when composed; the Submit button only exists
                // while that value is non-null.
                TextButton(
                    text = stringResource(R.string.submit),
                    onClick = { onSubmit(capturedUri.value) },
                    contentPadding = buttonPadding
                )
            }
        }
    }
}
