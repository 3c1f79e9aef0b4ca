/*
 * Draws a full-screen result page with a centred image, a bold title and a message from the
 * caller, with a full-width done button below them. CongratsScreen fixes the image and title
 * resources and passes the message and click callback to CongratsContent, which does the layout.
 */
package app.hba1c

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pickers.ButtonHelpers
import app.ui.pickers.LayoutSpacers
import app.ui.theme.AppColors
import com.velremex.mutti.R
import app.ui.modifiers.screenModifier
import app.ui.modifiers.screenPadding
import androidx.compose.ui.text.font.FontWeight

@Composable
fun CongratsScreen(
    message: AnnotatedString,
    onDoneClicked: () -> Unit
) {
    // Only the message and the done callback change between calls; the image and title always come
    // from fixed resources.
    CongratsContent(
        modifier = Modifier.fillMaxSize(),
        imageRes = R.drawable.img_congrates,
        title = stringResource(R.string.good_job_tracking_your_hba1c),
        message = message,
        onDoneClicked = onDoneClicked
    )
}

@Composable
fun CongratsContent(
    modifier: Modifier = Modifier,
    imageRes: Int,
    title: String,
    message: AnnotatedString,
    onDoneClicked: () -> Unit
) {
    // Modifier order matters here: fillMaxSize and screenPadding follow the caller's modifier and
    // screenModifier, so the padding insets both the content block and the button inside the full
    // screen.
    Column(modifier = modifier.screenModifier().fillMaxSize().screenPadding()) {
        // Centres the image and texts in the space above the button
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed 80 dp square; it is decorative, so it has no content description.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(80.dp)
            )

            LayoutSpacers.spacerHeight(55)

            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold)
            )

            LayoutSpacers.spacerHeight(15)

            // Because the message is an AnnotatedString, any span styles the caller built are
            // kept; fontSize and lineHeight only override the base body1 style.
            Text(
                text = message,
                color = AppColors.bodyText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1.copy(fontSize = 20.sp, lineHeight = 25.sp)
            )
        }

        // The button sits outside the weighted column, so it takes only its own height and stays
        // at the bottom.
        ButtonHelpers.TextButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.done),
            onClick = onDoneClicked
        )
    }
}
