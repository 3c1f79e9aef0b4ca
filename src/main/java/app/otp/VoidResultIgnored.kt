/*
 * Shared callback that does nothing for results carrying no value, null included.
 */
package app.otp

internal object VoidResultIgnored : (Void?) -> Unit {
    override fun invoke(value: Void?) {
        //ignored
    }
}
