/*
 * Turns each state of a PIN-check result into PinFragment actions: loading shows the host's
 * spinner, an error hides it and reports the message, and success requests a token, or reports
 * failure when data is null.
 */
package app.pin.ui

import com.velremex.authentication.ui.pin.PinFragment.Companion.requestToken
import com.velremex.authentication.ui.pin.PinFragment.Companion.showAccountSecureFailure
import com.google.gson.JsonObject
import com.velremex.authentication.ui.pin.PinFragment
import network.ApiResult
import network.Status

class PinCheckResultHandler(val fragment: PinFragment) : (ApiResult<JsonObject>) -> Unit {
    override fun invoke(result: ApiResult<JsonObject>) {
        when (result.status) {
            Status.LOADING -> fragment.host?.showLoading()
            Status.SUCCESS -> {
                // Marking the result HANDLED sends a repeat call with this same object to the
                // empty else branch, so one success requests one token.
                result.status = Status.HANDLED
                val response = result.data
                if (response == null) {
                    fragment.showAccountSecureFailure(null)
                } else {
                    fragment.requestToken()
                }
            }
            Status.ERROR -> {
                fragment.host?.hideLoading()
                fragment.showAccountSecureFailure(result.message)
            }
            else -> {}
        }
    }
}
