/*
 * Modifier extensions for screens. One paints a drawable behind the content, cropped to fill.
 * Several other names all resolve either to that default background or to a 16 dp padding.
 */
package app.ui.modifiers

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velremex.mutti.R

/** Draws the drawable behind the content, cropped to fill it. */
fun Modifier.backgroundImage(@DrawableRes image: Int = R.drawable.ic_background_image): Modifier = composed {
    // composed is needed because painterResource must be called during composition.
    // sizeToIntrinsics false keeps the image from setting the element's size.
    paint(painterResource(image), sizeToIntrinsics = false, contentScale = ContentScale.Crop)
}

/** The screen background: the app's background image. */
fun Modifier.screenModifier(): Modifier = backgroundImage()

fun Modifier.screenBackground(): Modifier = backgroundImage()

fun Modifier.screenContainer(): Modifier = backgroundImage()

fun Modifier.screenStyle(): Modifier = backgroundImage()

fun Modifier.contentInsets(): Modifier = backgroundImage()

fun Modifier.composedModifier(): Modifier = backgroundImage()

/** The screen's inner padding. */
fun Modifier.screenPadding(): Modifier = padding(16.dp)

fun Modifier.screenContent(): Modifier = padding(16.dp)
