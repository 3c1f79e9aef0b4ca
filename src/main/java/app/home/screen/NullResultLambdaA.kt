/*
 * Function object that ignores its argument and always returns null.
 */
package app.home.screen

internal class NullResultLambdaA : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
