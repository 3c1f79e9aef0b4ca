/*
 * Stores the option as selected only after action completes without throwing.
 */
package app.home.screen

import androidx.compose.runtime.MutableState

internal suspend fun setTextCoroutine(action: suspend (String) -> Unit, optionId: String, selectedState: MutableState<String>) {
    action(optionId)
    selectedState.value = optionId
}
