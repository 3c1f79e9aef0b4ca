/*
 * Drives PinFragment's screen through a PIN-reset request: loading swaps the form for the loading
 * layout, an error swaps them back and reports the message, and success stores the new PIN before
 * requesting a token.
 */
package app.pin.ui

import com.velremex.authentication.ui.pin.PinFragment.Companion.requestToken
import com.velremex.authentication.ui.pin.PinFragment.Companion.showAccountSecureFailure
import android.view.View
import com.google.gson.JsonObject
import com.velremex.authentication.ui.pin.PinFragment
import network.ApiResult
import network.Status

class PinResetResultHandler(val fragment: PinFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result.status) {
            Status.LOADING -> {
                fragment.binding.loadingLayout.visibility = View.VISIBLE
                fragment.binding.formGroup.visibility = View.GONE
            }
            Status.ERROR -> {
                fragment.binding.loadingLayout.visibility = View.GONE
                fragment.binding.formGroup.visibility = View.VISIBLE
                fragment.showAccountSecureFailure(result.message)
            }
            Status.SUCCESS -> {
                // Stores the fragment's entered pincode as "pin" and clears "pin_reset" before
                // requestToken runs; this branch leaves the loading layout as it is.
                fragment.prefs.putString("pin", fragment.pincode)
                fragment.prefs.putBoolean("pin_reset", false)
                fragment.requestToken()
            }
            else -> {}
        }
    }
}
