/*
 * Creates a lazy-list item factory that draws the chip at the given index and marks it selected
 * when its label equals the shared selected value.
 */
package app.home.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter

internal fun LazyItemsContent(items: List<Pair<String, Painter>>, selectedState: MutableState<String>, onSelect: (String) -> Unit): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val entry = items[index]
    ChipItem(entry, entry.first == selectedState.value) { value ->
        selectedState.value = value
        // The state is written first, so onSelect runs after the new selection is stored; an index
        // outside items throws.
        onSelect(value)
    }
}
