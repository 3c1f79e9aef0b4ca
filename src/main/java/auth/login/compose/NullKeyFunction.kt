/*
 * Function object that ignores its argument and always returns null.
 */
package auth.login.compose

object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = null
}
