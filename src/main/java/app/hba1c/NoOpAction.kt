/*
 * Callback that ignores its call; it fills required handlers in previews.
 */
package app.hba1c

object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
