/*
 * Maps any input, including null, to null, for callers needing a function.
 */
package app.prescription.ui

object NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null
}
