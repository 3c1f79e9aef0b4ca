/*
 * Draws a track of the full available width and, over it, a fill whose width is `progress` percent
 * of that width. With a positive `duration`, the fill grows from zero to its target width. The
 * remembered phase starts at START, which gives the animation a 0.dp target. A one-time effect
 * then switches it to FINISH, and `animateDpAsState` tweens to the percent width over `duration`
 * milliseconds. With no duration, the fill is drawn directly at its final width.
 */
package app.ui.loading

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun MuttiHorizontalProgressBar(
    modifier: Modifier = Modifier,
    progress: Float = 0f,
    duration: Int = 0,
    color: Color = AppTheme.primary,
    backgroundColor: Color = AppTheme.progressBackground,
    shape: Shape = RoundedCornerShape(100)
) {
    // BoxWithConstraints supplies maxWidth and maxHeight. Its children are stacked, so the fill is
    // drawn over the track.
    BoxWithConstraints(modifier = modifier) {
        // Remembered so the phase survives recomposition. Starting at START makes the first
        // animation target 0.dp.
        val finishedState = remember { mutableStateOf(Phase.START) }

        val width = this.maxWidth
        // `progress` is read as a percentage. For example, a 300.dp width with progress 25f gives
        // 75.dp. Values above 100 give a width larger than the track.
        val percent = width * progress / 100

        // The target stays 0.dp only until the phase changes. After that it follows `percent`, so
        // later progress changes also animate.
        val targetWidth = if (finishedState.value == Phase.START) 0.dp else percent

        val dpAnimation = animateDpAsState(
            targetValue = targetWidth,
            animationSpec = tween(duration),
            label = "DpAnimation"
        )

        // background of the bar behind the progress
        Box(
            modifier = Modifier
                .clip(shape)
                .background(backgroundColor)
                .width(width)
                .height(maxHeight)
        )

        // animated progress when a duration is given
        if (duration > 0) {
            // Bar filled with the percent of progress
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(color)
                    .height(maxHeight)
                    .width(dpAnimation.value)
                    .absoluteOffset(x = dpAnimation.value, y = 0.dp)
            )

            // The Unit key runs this once each time the branch enters composition. The state
            // change triggers recomposition with the percent target, which starts the tween.
            LaunchedEffect(Unit) {
                finishedState.value = Phase.FINISH
            }
        } else { // without a duration the bar is drawn at its final width
            // Bar filled with the percent of progress
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(color)
                    .height(maxHeight)
                    .width(percent)
            )
        }
    }
}
