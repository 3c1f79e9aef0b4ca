/*
 * Handles the result of verifying a PIN for PinFragment: success hides loading and swaps the form
 * for the success group, while an error either falls back to a token request or reports the
 * failure.
 */
package app.pin.ui

import com.velremex.authentication.ui.pin.PinFragment.Companion.showAccountSecureFailure
import android.view.View
import com.google.gson.JsonObject
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.ui.pin.PinFragment
import com.velremex.mutti.R
import network.ApiResult
import network.Status

class PinVerifyResultHandler(val fragment: PinFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result.status) {
            Status.LOADING -> fragment.host?.showLoading()
            Status.SUCCESS -> {
                fragment.host?.hideLoading()
                fragment.binding.successGroup.visibility = View.VISIBLE
                fragment.binding.formGroup.visibility = View.GONE
            }
            Status.ERROR -> {
                val message = result.message!!
                // An error message containing the incorrect_pin string leads, when patient is
                // non-null, to a token request with the entered pincode while loading stays shown;
                // with a null patient nothing more happens.
                if (message.contains(fragment.getString(R.string.incorrect_pin))) {
                    fragment.patient?.let {
                        val request = TokenRequest(it.muttiId, fragment.pincode, "", "", "")
                        fragment.viewModel.getToken(request)
                    }
                } else {
                    fragment.host?.hideLoading()
                    fragment.showAccountSecureFailure(result.message)
                }
            }
            else -> {}
        }
    }
}
