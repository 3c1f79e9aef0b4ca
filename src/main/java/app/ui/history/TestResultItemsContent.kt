/*
 * Draws one test-result row per lazy-list index from TestDisplayData, followed by a divider. In
 * that row, resultUnit is the status text and testTypeInterpretation is the description.
 * statusIconFor chooses the icon from testInterpretation.
 */
package app.ui.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.screen.TestResultItem
import app.home.screen.statusIconFor
import app.ui.theme.AppTheme

class TestResultItemsContent(
    private val items: List<TestDisplayData>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // An item with an empty resultUnit draws nothing, neither row nor divider, yet it still
        // takes up its index.
        if (item.resultUnit.isNotEmpty()) {
            TestResultItem(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                status = item.resultUnit,
                date = item.date,
                description = item.testTypeInterpretation,
                icon = statusIconFor(item.testInterpretation)
            )
            Divider(color = AppTheme.dividerColor)
        }
    }
}
