/*
 * A function object that ignores its input and always returns null.
 */
package app.ui.history

object NullResultMapper : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = null
}
