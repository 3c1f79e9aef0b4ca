/*
 * Maps a list index to the mapper's result for that item; indexes outside the list throw.
 */
package app.ui.history

class IndexedItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
