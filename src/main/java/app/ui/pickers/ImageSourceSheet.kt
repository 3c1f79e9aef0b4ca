/*
 * Draws a full-width sheet that lets the user choose the camera or the gallery as an image source.
 * The sheet holds no state of its own. Each button passes its click straight to the matching
 * caller lambda, and those lambdas default to doing nothing. The title defaults to empty text. A
 * centered column stacks a handle bar, the title and the two buttons from top to bottom, with gaps
 * made by the Dp.spacerHeight helper.
 */
package app.ui.pickers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.velremex.mutti.R

@Composable
fun ImageSourceSheet(
    modifier: Modifier = Modifier,
    title: String = "",
    onCameraClick: () -> Unit = {},
    onGalleryClick: () -> Unit = {}
) {
    // fillMaxWidth is chained after the caller's modifier, so the sheet stretches to the full
    // width that modifier allows.
    Surface(
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A short thick bar, 80 dp wide and 10 dp tall, drawn in the handle color as a grab
            // handle at the top.
            Divider(
                modifier = Modifier.width(80.dp),
                color = AppTheme.handleColor,
                thickness = 10.dp,
                startIndent = 0.dp
            )
            10.dp.spacerHeight()
            Text(
                text = title,
                color = AppTheme.titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // This 40 dp gap sets the buttons apart from the title. It is four times the 10 dp
            // gaps used elsewhere.
            40.dp.spacerHeight()
            // Both buttons share every style argument and differ only in label, icon and callback,
            // so a style change has to be made in both.
            TextButton(
                modifier = Modifier.fillMaxWidth(),

                text = stringResource(R.string.use_camera_to_take_photo),
                onClick = onCameraClick,
                contentColor = AppTheme.buttonTextColor,
                backgroundColor = AppTheme.buttonColor,
                contentPadding = PaddingValues(10.dp),
                border = BorderStroke(1.dp, AppTheme.titleColor),
                icon = ImagePickerSamples.cameraIcon,
                textModifier = Modifier.weight(1f),
                textStyle = TextStyle(color = Color.Black)
            )
            10.dp.spacerHeight()
            TextButton(
                modifier = Modifier.fillMaxWidth(),

                text = stringResource(R.string.upload_image_from_gallery),
                onClick = onGalleryClick,
                contentColor = AppTheme.buttonTextColor,
                backgroundColor = AppTheme.buttonColor,
                contentPadding = PaddingValues(10.dp),
                border = BorderStroke(1.dp, AppTheme.titleColor),
                icon = ImagePickerSamples.galleryIcon,
                textModifier = Modifier.weight(1f),
                textStyle = TextStyle(color = Color.Black)

            )
        }
    }
}
