/*
 * Draws a full-screen, vertically scrollable success page. An image and title are grouped near the
 * top, followed by centered body text and a full-width done button. Each button click calls the
 * caller's onClick, which by default does nothing.
 */
package app.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pickers.TextButton
import app.ui.pickers.fillColumn
import app.ui.pickers.spacerHeight
import com.velremex.mutti.R
import app.ui.modifiers.screenModifier
import app.ui.theme.AppTypography

/**
 * Composable that shows the hurray image, title and text with a done button calling [onClick].
 *
 */
@Composable
fun HurrayScreen(onClick: ()->Unit = NoOpAction) {

    // Padding comes before verticalScroll in the modifier chain, so the 16dp inset stays fixed
    // around the scrolling area instead of scrolling away with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenModifier()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        fillColumn()
        // This inner Column keeps the default start alignment, so the image and title line up on
        // their left edges while the outer Column centers the group as a whole.
        Column {
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(id = R.drawable.hurray),
                contentDescription = null,
                modifier = Modifier.size(100.dp)

            )
            Text(
                text = stringResource(id = R.string.hurray_title),
                style = AppTypography.headline,
                fontSize = 30.sp
            )
        }
        spacerHeight(10f)
        // The explicit fontSize overrides the size in AppTypography.body. textAlign centers the
        // wrapped lines themselves, which the outer Column's alignment alone would not do.
        Text(
            text = stringResource(id = R.string.hurray_text),
            style = AppTypography.body,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            lineHeight = 30.sp
        )
        fillColumn()
        TextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            text = stringResource(id = R.string.done),
            onClick = { onClick() },
            enabled = true,
        )

    }

}
