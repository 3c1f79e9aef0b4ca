/*
 * Draws one lazy-list row per index from a list of filters. The row shows as selected when its
 * filter equals the shared selectedState value. Taps go through a SelectTestResultAction, which
 * updates that state and then calls onSelect.
 */
package app.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.labs.model.Filter

class HistoryItemsContent(
    private val items: List<Filter>,
    private val selectedState: MutableState<Filter>,
    private val onSelect: (Filter) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val result = items[index]
        FilterItem(
            result = result,
            selected = (result == selectedState.value),
            onSelect = androidx.compose.runtime.remember(selectedState, onSelect) {
                app.ui.history.SelectTestResultAction(selectedState, onSelect)
            }
        )
    }
}
