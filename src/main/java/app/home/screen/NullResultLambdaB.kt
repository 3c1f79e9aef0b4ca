/*
 * Ignores its argument and returns null for every input value.
 */
package app.home.screen

internal class NullResultLambdaB : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
