/*
 * Sets a ComposeView's content to the given composable wrapped in AppTheme, with a navigation
 * controller remembered in the same composition; the object exposes that call under two names
 * taking the view explicitly.
 */
package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.rememberNavController
import app.ui.theme.AppTheme

fun ComposeView.attachContent(content: @Composable () -> Unit) {
    setContent {
        rememberNavController()
        AppTheme(content)
    }
}

/** attachContent called through the file's name. */
object ComposeViewHelper {
    fun attachContent(view: ComposeView, content: @Composable () -> Unit) = view.attachContent(content)

    fun setThemedContent(view: ComposeView, content: @Composable () -> Unit) = view.attachContent(content)
}
