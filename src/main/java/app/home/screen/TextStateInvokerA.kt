/*
 * Passes the selected value read at call time, not at construction, to onClick.
 */
package app.home.screen

import androidx.compose.runtime.MutableState

internal class TextStateInvokerA(private val onClick: (String) -> Unit, private val selectedState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        onClick(selectedState.value)
    }
}
