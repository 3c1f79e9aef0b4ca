package app.dashboard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

/**
 * Local text block for dashboard dropdown items.
 */
@Composable
internal fun DropdownItemText(text: String) {
    // Size and colour are fixed here; callers can only supply the text.
    Text(
        text = text,
        color = AppTheme.textColor,
        fontSize = 13.sp
    )
}
