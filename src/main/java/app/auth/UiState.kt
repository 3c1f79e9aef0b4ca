package app.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update as updateFlow

typealias Status = network.Status

internal inline fun <T> MutableStateFlow<T>.update(function: (T) -> T) = updateFlow(function)

/** The Hurray screen's content under the name the password screen calls. */
object HurrayScreen {
    @androidx.compose.runtime.Composable
    fun Content(onClick: () -> Unit = NoOpAction) = app.auth.Content(onClick)
}
