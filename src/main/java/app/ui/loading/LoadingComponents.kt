/*
 * Draws a horizontal progress row made of a caller-supplied leading slot, a weighted bar and a
 * text label built from the progress_format string. ProgressIndicator turns progress and max into
 * a percentage for the bar and into whole numbers for the label. The Back and Clear variants only
 * fill the slot with a clickable icon and pass every other argument through unchanged.
 */
package app.ui.loading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.pickers.spacerWidth
import app.ui.theme.AppTheme
import com.velremex.mutti.R

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    max: Float = 1f,
    color: Color = AppTheme.primary,
    content: @Composable () -> Unit = {}
) {
    // The bar gets a percentage, not a 0–1 fraction: progress 3 with max 4 gives 100 * 0.75 = 75.
    val percentageFlt = 100 * (progress / max)
    // toInt truncates toward zero, so a progress of 2.7 shows as 2; the resource pattern is filled
    // with progress first and max second.
    val progressUpdate = String.format(
        stringResource(R.string.progress_format),
        progress.toInt(),
        max.toInt()
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The slot is laid out first, so its icon sits at the row's start, left of the bar.
        content()

        spacerWidth(8f)

        // The bar takes the remaining width of the row
        MuttiHorizontalProgressBar(
            modifier = Modifier.height(12.dp).weight(1f, fill = true),
            progress = percentageFlt,
            1000
        )

        // The color parameter only tints this label; the bar is drawn without it.
        Text(
            text = progressUpdate,
            style = MaterialTheme.typography.body1.copy(
                color = color
            ),
            modifier = Modifier.padding(start = 15.dp)
        )
    }
}

/**
 * Fills the slot with a back arrow whose contentDescription is null, so the icon has no spoken
 * label; only the icon, not the whole row, reacts to onClick.
 */
@Composable
fun BackProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    max: Float = 1f,
    color: Color = AppTheme.primary,
    onClick: () -> Unit = {}
) {
    ProgressIndicator(
        modifier = modifier,
        progress = progress,
        max = max,
        color = color,
        content = {
            Icon(
                Icons.Outlined.ArrowBack,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onClick)
            )
        }
    )
}

/**
 * Same layout as BackProgressIndicator but with a clear icon. Only the icon is clickable.
 */
@Composable
fun ClearProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    max: Float = 1f,
    color: Color = AppTheme.primary,
    onClick: () -> Unit = {}
) {
    ProgressIndicator(
        modifier = modifier,
        progress = progress,
        max = max,
        color = color,
        content = {
            Icon(
                Icons.Outlined.Clear,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onClick)
            )
        }
    )
}
