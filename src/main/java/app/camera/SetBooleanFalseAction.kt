/*
 * A callback that sets the given Compose flag state to false when invoked.
 */
package app.camera

import androidx.compose.runtime.MutableState

class SetBooleanFalseAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { flagState.value = false }
}
