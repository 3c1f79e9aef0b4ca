/*
 * A shared singleton function that ignores every call; HurrayScreen uses it as its default
 * onClick.
 */
package app.auth

object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
