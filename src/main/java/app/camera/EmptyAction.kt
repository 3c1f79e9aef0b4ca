/*
 * No-op callback; the shared INSTANCE serves as a default argument.
 */
package app.camera

class EmptyAction : () -> Unit {
    override fun invoke() {}
    companion object {
        val INSTANCE = EmptyAction()
    }
}
