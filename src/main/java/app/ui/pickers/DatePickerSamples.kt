/*
 * Provides sample composables: a calendar image and a date-of-birth DateTimeField that takes that
 * image as its content.
 */
package app.ui.pickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velremex.mutti.R
import java.util.Calendar

object DatePickerSamples {

    val emptyContent = @Composable {}

    val calendarIcon
            = @Composable {
        Image(painterResource(R.drawable.ic_calender), null)
    }

    val dateOfBirthField
            = @Composable {
        // The value is read from Calendar.getInstance() on each composition, so the sample shows
        // the current date and time. onSelected discards the choice.
        DateTimeField(
            modifier = Modifier.padding(28.dp),
            label = "Date of birth",
            value = Calendar.getInstance().time,
            content = calendarIcon,
            onSelected = {}
        )
    }
}
