package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** attachContent under the name the dashboard calls. */
fun ComposeView.screenView(content: @Composable () -> Unit) = attachContent(content)
