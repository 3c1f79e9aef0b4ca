/*
 * Draws a centred upload prompt: an upload icon, a 16sp hint line and a 14sp file-format note,
 * both in the hint text colour, with 10dp gaps between them.
 */
package app.camera

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.VerticalSpacer
import app.ui.theme.AppColors
import com.velremex.mutti.R

@Composable
fun UploadPhotoContent() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the icon as decorative, so screen readers skip it.
        Image(
            painter = painterResource(id = R.drawable.ic_upload),
            contentDescription = null
        )
        VerticalSpacer(10.dp)
        // The theme's h6 style is copied, so only colour and size change and its other attributes
        // stay.
        Text(
            text = stringResource(R.string.click_here_to_upload_photo),
            style = LocalTypography.current.h6.copy(color = AppColors.hintText, fontSize = 16.sp)
        )
        VerticalSpacer(10.dp)
        // The Column already centres each child, so centre alignment only matters when this text
        // wraps.
        Text(
            text = stringResource(R.string.only_file_formats),
            textAlign = TextAlign.Center,
            style = LocalTypography.current.subtitle1.copy(color = AppColors.hintText, fontSize = 14.sp)
        )
    }
}
