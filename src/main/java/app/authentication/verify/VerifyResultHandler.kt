/*
 * Reacts to an API result for the verify request. Loading shows the fragment's spinner. Error
 * hides it and shows the message. Success moves to the OTP screen and then hides the spinner.
 */
package app.authentication.verify

import android.os.Bundle
import app.update.NavControllerHelper
import com.velremex.authentication.ui.verify.VerifyFragment
import com.velremex.mutti.R
import network.ApiResult
import network.Status

class VerifyResultHandler(val fragment: VerifyFragment) : Function1<ApiResult<*>, Unit>{
    override fun invoke(result: ApiResult<*>) {
        // Any other status, including HANDLED, goes to the empty branch and has no effect.
        when(result.status) {
            Status.SUCCESS -> {
                // mark the result as handled so the navigation is not repeated
                result.status = Status.HANDLED
                navigateToOTP()
                fragment.activityHelper?.hideLoading()
            }
            Status.ERROR -> {
                fragment.activityHelper?.hideLoading()
                fragment.showError(result.message)
            }
            Status.LOADING -> {
                fragment.activityHelper?.showLoading()
            }
            else -> {}
        }
    }
    /**
     * Sends "from" = "verify_page" with the OTP navigation, so the OTP screen receives the screen
     * it came from under that key.
     */
    private fun navigateToOTP(){
        val bundle = Bundle().apply {
            putString("from", "verify_page")
        }
        NavControllerHelper.findNavController(fragment).navigate(R.id.action_verifyFragment_to_OTPFragment, bundle)
    }
}
