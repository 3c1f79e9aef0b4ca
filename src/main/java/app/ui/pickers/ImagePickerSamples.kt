/*
 * Provides sample composables: camera and gallery icons loaded from vector resources, and an
 * ImageSourceSheet titled "Select an option".
 */
package app.ui.pickers

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.velremex.mutti.R

object ImagePickerSamples {

    /**
     * This icon and galleryIcon pass a null content description, so neither carries an
     * accessibility label.
     */
    val cameraIcon
            = @Composable {
        Icon(ImageVector.vectorResource(id = R.drawable.photo_camera), null)
    }

    val galleryIcon
            = @Composable {
        Icon(ImageVector.vectorResource(id = R.drawable.gallery), null)

    }

    val optionsText
            = @Composable {
        ImageSourceSheet(title = "Select an option")
    }
}
