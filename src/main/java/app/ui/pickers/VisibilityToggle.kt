/*
 * Flips a shared Boolean state on each call, so it can serve as a click handler.
 */
package app.ui.pickers

import androidx.compose.runtime.MutableState

class VisibilityToggle(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = !visible.value
    }
}
