/*
 * Clears the verify form, then after a one-second pause puts the input state back to its initial
 * state with an empty message.
 */
package app.authentication.verify

import com.velremex.authentication.ui.verify.VerifyViewModel
import kotlinx.coroutines.delay

class SetToInitialStateCoroutine(
    private val viewModel: VerifyViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableFormState.value =
            viewModel.mutableFormState.value.copy("", "", "", "", "", false)
        delay(1000L)
        viewModel.mutableInput.value = VerifyState.InitialState("")
    }
}
