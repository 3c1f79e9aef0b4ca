/*
 * Reads selectedState on each invocation and hands that current value to onClick.
 */
package app.home.screen

import androidx.compose.runtime.MutableState

internal class TextStateInvokerB(private val onClick: (String) -> Unit, private val selectedState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        onClick(selectedState.value)
    }
}
