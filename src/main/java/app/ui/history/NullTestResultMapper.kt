/*
 * A function object that always returns null, whatever input it gets.
 */
package app.ui.history

object NullTestResultMapper : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = null
}
