package app.dashboard

import com.velremex.mutti.models.ui.ProgramUI

/** Indexed selector that resolves the item at [index] and applies the outer [mapper]. */
internal class IndexedProgramSelector(
    private val mapper: (ProgramUI) -> Any?,
    private val items: List<ProgramUI>
) : (Int) -> Any? {
    /**
     * The mapper sees only the resolved item, never the index itself.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
