/*
 * Reading rows and cards for the home and history lists: two TestResultItem overloads only rename
 * their arguments into the title, value, note and icon form, and ReadingDetailCard lays out a
 * fixed-width card. The two overloads share parameter types; a positional four-argument call
 * resolves to the first, because Kotlin prefers the candidate that fills no default parameter, so
 * history callers pass names or a modifier.
 */
package app.home.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pickers.spacerWeight
import app.ui.theme.AppColors

/** A reading row of a category list: value, date, meal time and status icon. */
@Composable
fun TestResultItem(value: String, date: String, testType: String, status: ImageVector) =
    TestResultItem(title = value, value = date, note = testType, icon = status)

/** A reading row of the history: value (status), date, meal time (description) and icon. */
@Composable
fun TestResultItem(status: String, date: String, description: String, icon: ImageVector, modifier: Modifier = Modifier) =
    TestResultItem(modifier = modifier, title = status, value = date, note = description, icon = icon)

/** The recent-reading card of a category: icon, name, value with unit, date and status icon. */
@Composable
fun ReadingDetailCard(icon: Painter, title: String, value: String, unit: String, date: String, statusIcon: Painter) {
    // Each card is 240dp wide with 5dp of trailing space; RoundedCornerShape(13) rounds the
    // corners by 13 percent of the shorter side.
    Card(
        modifier = Modifier.width(240.dp).padding(end = 5.dp),
        shape = RoundedCornerShape(13),
        backgroundColor = AppColors.surface
    ) {
        Column(modifier = Modifier.padding(13.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = icon, contentDescription = null)
                spacerWeight()
                // The status icon is left out only when the value is exactly the text "0"; "0.0"
                // or an empty value still shows it.
                if (value != "0") Image(painter = statusIcon, contentDescription = null)
            }
            // The title is shown as given; RecentReadingItem capitalises it before passing it in.
            Text(text = title, style = MaterialTheme.typography.body1.copy(color = AppColors.onSurface, fontSize = 18.sp))
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = value, style = MaterialTheme.typography.body1.copy(color = AppColors.valueText, fontSize = 35.sp, fontWeight = FontWeight.W800))
                // With Bottom alignment, the 8dp bottom padding lifts the 18sp unit off the bottom
                // edge it shares with the 35sp value.
                Text(text = unit, modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.subtitle1.copy(color = AppColors.valueText, fontSize = 18.sp, fontWeight = FontWeight.W500))
            }
            Text(text = date, style = MaterialTheme.typography.subtitle1.copy(fontSize = 13.sp))
        }
    }
}
