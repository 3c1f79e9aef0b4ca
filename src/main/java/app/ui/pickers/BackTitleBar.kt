/*
 * Draws one row holding a back-arrow icon and then a bold 18sp title, with both centred
 * vertically. Tapping the icon calls the supplied back callback. The icon and the text both
 * default to the theme's onPrimary colour, and each colour can be overridden on its own.
 */
package app.ui.pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.velremex.mutti.R

@Composable
fun BackTitleBar(
    title:String,
    onBackPressed:()->Unit,
    textColor:Color=AppTheme.onPrimary,
    iconColor:Color=AppTheme.onPrimary,
) {
    Row (verticalAlignment = Alignment.CenterVertically){
        // Only the icon has the click handler, so tapping the title does nothing. The 5dp top
        // padding shifts the arrow down against the text and is part of the tappable area.
        Icon(painter = painterResource(id = R.drawable.arrow_back),
            contentDescription =null,
            modifier = Modifier
                .padding(top = 5.dp)
                .clickable { onBackPressed() },
            tint = iconColor
        )
        HorizontalSpacer(14)
        Text(
            text = title,
            style = MaterialTheme.typography.body1.copy(
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
