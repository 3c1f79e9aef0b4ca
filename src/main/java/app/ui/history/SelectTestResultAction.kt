/*
 * A selection callback that writes the chosen filter into the shared state before calling
 * onSelect, so the listener already sees the new selection.
 */
package app.ui.history

import androidx.compose.runtime.MutableState
import app.labs.model.Filter

class SelectTestResultAction(
    private val selectedState: MutableState<Filter>,
    private val onSelect: (Filter) -> Unit
) : (Filter) -> Unit {
    override fun invoke(result: Filter) {
        selectedState.value = result
        onSelect(result)
    }
}
