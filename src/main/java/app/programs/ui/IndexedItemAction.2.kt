package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

internal class IndexedItemAction(
    private val action: (ProgramUI) -> Any,
    private val items: List<ProgramUI>
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any {
        return action(items[index])
    }
}
