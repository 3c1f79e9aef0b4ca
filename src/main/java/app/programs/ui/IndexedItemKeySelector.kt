/*
 * Turns a list index into a key by running keySelector on the item at that index.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

class IndexedItemKeySelector(
    private val keySelector: (ProgramUI) -> Any,
    private val items: List<ProgramUI>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return items[index].run(keySelector)
    }
}
