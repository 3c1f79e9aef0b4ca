/*
 * Index-to-transformed-element lookup; an index outside input throws from the list access.
 */
package app.home.screen

internal class ListItemMapperB<T>(private val transform: (T) -> Any?, private val input: List<T>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform(input[index])
    }
}
