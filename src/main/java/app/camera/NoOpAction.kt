/*
 * A shared singleton callback that does nothing when invoked.
 */
package app.camera

object NoOpAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
