/*
 * Wraps the top-level BackProgressIndicator composable in an object, forwarding all three
 * arguments, so callers can reach it as a member.
 */
package app.ui.loading

import androidx.compose.runtime.Composable

/** The loading composables, called through the file's name. */
object LoadingComponents {
    @Composable
    fun BackProgressIndicator(progress: Float = 1f, max: Float = 1f, onClick: () -> Unit = {}) =
        app.ui.loading.BackProgressIndicator(progress = progress, max = max, onClick = onClick)
}
