package app.dashboard

import com.velremex.mutti.models.ui.ProgramUI

/** Indexed mapper that resolves the item at [index] and applies the outer [mapper]. */
internal class IndexedProgramMapper(
    private val mapper: (ProgramUI) -> Any?,
    private val items: List<ProgramUI>
) : (Int) -> Any? {
    /**
     * Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
