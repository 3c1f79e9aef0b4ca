package auth.login.compose

import androidx.compose.runtime.MutableState

/**
 * Lambda que actualiza un MutableState con el string recibido.
 */
class StateValueSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // Writing the state recomposes every reader of it.
        state.value = newValue
    }
}
