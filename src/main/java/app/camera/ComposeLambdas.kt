/*
 * Holds two fixed composable lambdas that render the upload-photo content and the screen content.
 */
package app.camera

import androidx.compose.runtime.Composable

object ComposeLambdas {
    val uploadPhotoLambda: @Composable () -> Unit = @Composable {
        UploadPhotoContent()
    }

    val scaffoldLambda: @Composable () -> Unit = @Composable {
        ScreenContent()
    }
}
