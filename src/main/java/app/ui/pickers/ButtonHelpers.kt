/*
 * Draws a flat Material button with 6.dp rounded corners, holding an optional icon, a fixed 5.dp
 * gap and a text label, coloured from AppTheme unless overridden. The top-level TextButton does
 * all the drawing. ButtonHelpers and AppButton only forward to it, fixing some parameters. Because
 * they forward partly by position, reordering TextButton's first five parameters would change what
 * they pass.
 */
package app.ui.pickers

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@Composable
fun TextButton(
    modifier : Modifier = Modifier,
    text : String,
    onClick: () -> Unit,
    backgroundColor: Color = AppTheme.primary,
    contentColor: Color = AppTheme.buttonTextColor,
    disabledContainerColor: Color = AppTheme.disabledContainer,
    disabledContentColor: Color = AppTheme.disabledContent,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 18.dp),
    border: BorderStroke? = null,
    icon: @Composable () -> Unit = ButtonSamples.emptyContent,
    textModifier : Modifier = Modifier,
    textStyle : TextStyle = MaterialTheme.typography.button
) {
    // Only the resting elevation is set to 0.dp, so pressed and other states keep ButtonDefaults'
    // values. The disabled pair of colours shows only when enabled is false.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(6.dp),
        border = border,
        contentPadding = contentPadding,
    ) {
        // Button lays its content out in a row, so the icon comes first. The default
        // ButtonSamples.emptyContent draws nothing.
        icon()
        // The gap is added whether or not the icon draws anything, so a label with no icon still
        // has 5.dp before it.
        HorizontalSpacer(5.dp)
        Text(text = text, modifier = textModifier, style = textStyle)
    }
}

/** TextButton, and the same button with a leading icon, called through the file's name. */
object ButtonHelpers {
    /**
     * Passes only modifier, text, enabled and onClick, so colours, padding, border and icon take
     * TextButton's defaults. With onClick last, callers can pass it as a trailing lambda.
     */
    @Composable
    fun TextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) =
        app.ui.pickers.TextButton(modifier = modifier, text = text, onClick = onClick, enabled = enabled)

    /**
     * The first five arguments map by position onto modifier, text, onClick, backgroundColor and
     * contentColor. Enabled is fixed to true, so the disabled colours never apply, and the caller
     * must give every styling value.
     */
    @Composable
    fun ActionButton(
        modifier: Modifier = Modifier,
        text: String,
        onClick: () -> Unit,
        backgroundColor: Color,
        contentColor: Color,
        contentPadding: PaddingValues,
        border: BorderStroke?,
        leadingIcon: @Composable () -> Unit,
    ) = app.ui.pickers.TextButton(modifier, text, onClick, backgroundColor, contentColor,
        enabled = true, contentPadding = contentPadding, border = border, icon = leadingIcon)
}

/** TextButton under the name the program screens call, with the text colour named textColor. */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    backgroundColor: Color = AppTheme.primary,
    textColor: Color = AppTheme.buttonTextColor,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 18.dp),
    border: BorderStroke? = null,
) = TextButton(modifier, text, onClick, backgroundColor, textColor, contentPadding = contentPadding, border = border)
