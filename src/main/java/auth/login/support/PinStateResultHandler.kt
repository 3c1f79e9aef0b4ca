package auth.login.support

import android.widget.Toast
import app.keys.MessagePresenter
import app.update.NavControllerHelper
import android.os.Bundle
import com.velremex.authentication.ui.login.LoginFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Observes the result of the pin reset request
 *
 * There are three possibilities;
 *
 * * ApiResult.Status.SUCCESS: mark the pin reset, track it and navigate to OtpFragment
 * * ApiResult.Status.LOADING: show a toast with loading message
 * * ApiResult.Status.ERROR: show the error message
 *
 */
class PinStateResultHandler(private val fragment: LoginFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // The flag is written before navigating, so it is already set by the time the OTP
                // screen opens.
                fragment.prefManager.putBoolean(
                    name = "pin_reset",
                    value = true
                )
                NavControllerHelper.trackEvent(fragment.analyticsTracker, "Pin Reset")

                NavControllerHelper.findNavController(fragment).navigate(
                    R.id.action_loginFragment_to_OtpFragment,
                    Bundle().apply {
                        // Passes "login" under "from" so the OTP destination receives this screen
                        // as the origin.
                        putString("from", "login")
                    },
                    null)
            }
            ApiResult.Status.ERROR -> {
                MessagePresenter.show(
                    fragment.requireActivity(),
                    result.message
                )
            }
            ApiResult.Status.LOADING -> {
                // A toast is shown on every LOADING emission, so repeated emissions stack toasts.
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.please_wait_loading),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {}
        }
    }
}
