/*
 * Builds an animated-content body that stacks one centered result row per display item and ignores
 * the String target state it receives.
 */
package app.home.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.ui.history.TestDisplayData

internal fun AnimatedTestListContent(items: List<TestDisplayData>): @Composable AnimatedContentScope.(String) -> Unit = {

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Each item's interpretation is turned into a status icon by statusIconFor, and an empty
        // list yields an empty column.
        items.forEach { item ->
            TestResultItem(
                value = item.resultUnit,
                date = item.date,
                testType = item.testTypeInterpretation,
                status = statusIconFor(item.testInterpretation),
            )
        }
    }
}
