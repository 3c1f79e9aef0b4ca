/*
 * Shows IdPhotoContent with confirm and image-URL callbacks that ignore every event.
 */
package app.camera

import androidx.compose.runtime.Composable

@Composable
fun ScreenContent() {
    IdPhotoContent(onConfirmClick = {}, onImageUrlChanged = {})
}
