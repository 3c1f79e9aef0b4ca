/*
 * Watches the PIN field: after each edit it checks the text with PinFragment.validatePinField,
 * showing errors, then calls the companion's updateSubmitState. Validation always runs first, and
 * a null Editable skips both calls.
 */
package app.pin.ui

import com.velremex.authentication.ui.pin.PinFragment.Companion.updateSubmitState
import android.text.Editable
import android.text.TextWatcher
import com.velremex.authentication.ui.pin.PinFragment

class PinFieldWatcher(val fragment: PinFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            fragment.validatePinField(it.toString(), showError = true)
            fragment.updateSubmitState()
        }
    }
}
