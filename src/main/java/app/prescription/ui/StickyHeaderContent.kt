/*
 * Draws one full-width header row for a lazy list, showing the given title in the theme's header
 * colours. The style and modifier are built fresh on each composition from the typography and
 * AppTheme values. Nothing is stored apart from the title.
 */
package app.prescription.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

class StickyHeaderContent(
    val title: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        val baseStyle = MaterialTheme.typography.subtitle1
        // Starts from subtitle1 and overrides only the colour and a 13sp size.
        val headerTextStyle = baseStyle.copy(
            color = AppTheme.headerTextColor,
            fontSize = 13.sp,
        )

        // Padding comes before background, so the 5dp bottom gap is left unpainted.
        val headerModifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 5.dp)
            .background(AppTheme.headerBackground)

        Text(
            text = title,
            modifier = headerModifier,
            style = headerTextStyle,
        )
    }
}
