/*
 * Maps an index to function's result for the item of items at that index.
 */
package app.prescription.ui

class ListItemSelector<T, R>(
    private val function: (T) -> R,
    private val items: List<T>
) : (Int)->R{
    override fun invoke(
        index: Int
    ): R {
        return function(items[index])
    }
}
