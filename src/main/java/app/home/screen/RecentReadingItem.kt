/*
 * Binds a list of TestDisplayData to ReadingDetailCard one index at a time, choosing the category
 * icon by name and the status icon by comparing the stored interpretation with localized strings.
 */
package app.home.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.history.TestDisplayData
import com.velremex.mutti.R

/**
 * The status icon matches only when testInterpretation is in the same language as the current
 * resources, since it is compared with stringResource text; low and normal have their own icons,
 * and every other value, matched or not, gets the high icon.
 */
class RecentReadingItem(private val items: List<TestDisplayData>) {

    /**
     * Renders the card for items[index], so index must be within items or the lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The title upper-cases only the first character, so "glucose" shows as "Glucose" and the
        // other letters stay as stored.
        val item = items[index]
        // Icons are picked by exact category text: "Blood Pressure" and "HbA1c" have their own,
        // and any other category gets the glucose icon.
        ReadingDetailCard(
            icon = if (item.category == "Blood Pressure") painterResource(id = R.drawable.ic_blood_pressure_icon) else if (item.category == "HbA1c") painterResource(id = R.drawable.ic_syringe) else painterResource(
                id = R.drawable.ic_glucose_icons
            ),
            title = item.category.replaceFirstChar { it.uppercase() },
            value = item.result,
            unit = item.unit,
            date = item.date,
            statusIcon = if (item.testInterpretation == stringResource(R.string.low)) painterResource(id = R.drawable.ic_health_status_lower_large) else if (item.testInterpretation == stringResource(
                    R.string.normal
                )
            ) painterResource(
                id = R.drawable.ic_health_status_normal
            ) else if (item.testInterpretation == stringResource(R.string.higher) || item.testInterpretation == stringResource(
                    R.string.high
                ) || item.testInterpretation == stringResource(R.string.acute) || item.testInterpretation == stringResource(
                    R.string.elevated
                ) || item.testInterpretation == stringResource(R.string.severe)
            ) painterResource(id = R.drawable.ic_health_status_high) else painterResource(
                id = R.drawable.ic_health_status_high
            )
        )
    }

}
