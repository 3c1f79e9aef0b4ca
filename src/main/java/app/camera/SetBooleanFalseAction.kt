package app.camera

import androidx.compose.runtime.MutableState

/** @file Reusable lambdas for state updates */
class SetBooleanFalseAction(private val flagState: MutableState<Boolean>) : () -> Unit {
    /**
     * Reusable as a plain () -> Unit callback; repeat calls leave the same false state.
     */
    override fun invoke() { flagState.value = false }
}
