/*
 * A callback that sets the given Compose flag state to true when invoked.
 */
package app.camera

import androidx.compose.runtime.MutableState

class SetBooleanTrueAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { flagState.value = true }
}
