/*
 * Maps an index to mapper applied to that list element; out-of-range indexes throw.
 */
package app.ui.history

class ListIndexMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : (Int) -> R {
    override fun invoke(index: Int): R = mapper(items[index])
}
