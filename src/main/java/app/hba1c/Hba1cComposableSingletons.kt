/*
 * Holds fixed composable lambdas for the Hba1c screen: a percent label, a calendar image, and a
 * preview of Hba1cScreen with do-nothing callbacks.
 */
package app.hba1c

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.velremex.mutti.R

object Hba1cComposableSingletons {
    val percentLabelLambda: @Composable () -> Unit = {
        Text(
            text = "%",
            style = MaterialTheme.typography.body1,
        )
    }

    /**
     * The image has no content description, so accessibility services treat it as decorative and
     * skip it.
     */
    val calendarIconLambda: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.ic_calender),
            contentDescription = null,
        )
    }

    val screenPreviewLambda: @Composable () -> Unit = {
        Hba1cScreen(
            onBackClicked = NoOpAction,
            onContinueClicked = NoOpDateCallback,
        )
    }
}
