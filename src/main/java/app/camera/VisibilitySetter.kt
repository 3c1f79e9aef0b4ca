/*
 * Sets the shared visibility flag to true each time it runs.
 */
package app.camera

import androidx.compose.runtime.MutableState

class VisibilitySetter(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
