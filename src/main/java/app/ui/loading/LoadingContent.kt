/*
 * Shows a full-screen loading state: a centered spinner over a background image, with a message
 * and a sub-message stacked below it. LoadingMessage does all the drawing, and the top-level
 * LoadingContent function and the LoadingContent object both just call it with its default texts.
 */
package app.ui.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.modifiers.backgroundImage
import app.ui.pickers.spacerHeight
import app.ui.theme.AppTheme
import com.velremex.mutti.R

/**
 * The default texts are read from string resources each time the composable runs, so they follow
 * the current locale.
 */
@Composable
fun LoadingMessage(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.secondary,
    message: String = stringResource(id = R.string.loading),
    subMessage: String = stringResource(id = R.string.a_few_secs)
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .backgroundImage(R.drawable.ic_background_image),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(65.dp),
            color = color,
            strokeWidth = 5.dp
        )

        spacerHeight(10f)

        Text(
            text = message,
            style = MaterialTheme.typography.body1.copy(
                color = AppTheme.onSurface
            )
        )

        spacerHeight(5f)

        Text(
            text = subMessage,
            style = MaterialTheme.typography.body1.copy(
                color = AppTheme.onSurface
            )
        )
    }
}

/** LoadingMessage with its default texts, under the names other screens call it by. */
@Composable
fun LoadingContent() = LoadingMessage()

object LoadingContent {
    // The qualified name is needed because inside this object a bare LoadingMessage() would
    // resolve to this member and call itself.
    @Composable
    fun LoadingMessage() = app.ui.loading.LoadingMessage()
}
