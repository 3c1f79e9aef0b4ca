/*
 * Adapts an item-level content-type function to the index-based form, looking the item up in items
 * by its position.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

/**
 * Maps a grid index to its item's content type, and an index outside items throws.
 */
class IndexedContentTypeSelector(
    private val contentTypeSelector: (ProgramUI) -> Any?,
    private val items: List<ProgramUI>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return items[index].run(contentTypeSelector)
    }
}
