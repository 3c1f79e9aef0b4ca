/*
 * Maps an index to the transformed list element at that position.
 */
package app.home.screen

internal class ListItemMapperA<T>(private val transform: (T) -> Any?, private val input: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(input[index])
    }
}
