package app.otp

import android.text.TextUtils
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.keys.MessagePresenter
import app.update.NavControllerHelper
import com.velremex.authentication.ui.otp.OtpFragment
import com.velremex.mutti.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * Drives the OTP screen from validation results. SUCCESS navigates away, ERROR shows the wrong-code
 * alert and error state, and LOADING shows loading and clears the error state. HANDLED does nothing.
 */
internal class OtpValidationObserver(private val fragment: OtpFragment) :
    (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                fragment.host?.hideLoading()
                // The timer is cancelled at once, before the delayed navigation starts.
                fragment.countDownTimer.cancel()
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Navigation runs one second after the result unless the view goes first. The
                    // result is marked handled only then, so a recreated view navigates again.
                    delay(1000)
                    // Only the "verify_page" origin goes to the PIN screen with enteredOtp. Any
                    // other origin goes to the new-password screen.
                    if (TextUtils.equals(
                            "verify_page", fragment.args.value
                                .from
                        )
                    )
                        NavControllerHelper.findNavController(fragment).navigate(
                            ActionOtpToPinFragment(fragment.enteredOtp)
                        )
                    else {
                        NavControllerHelper.findNavController(fragment)
                            .navigate(ActionOnlyNavDirections(R.id.action_OtpFragment_to_newPasswordFragment))
                    }
                    result.status = ApiResult.Status.HANDLED
                    // The field is cleared after navigate has been called.
                    fragment.binding.pinField.setText("")
                    Toast.makeText(
                        fragment.requireContext(), "OTP Validated Successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            ApiResult.Status.ERROR -> {
                fragment.host?.hideLoading()
                MessagePresenter.show(
                    fragment.requireActivity(),
                    fragment.getString(R.string.entered_wrong_verification_code),
                    fragment.getString(R.string.wrong_verification_code)
                )
                OtpFragment.updateOtpErrorState(fragment, true)
                NavControllerHelper.trackEvent(fragment.analyticsTracker, "Invalid OTP Entry")
            }

            ApiResult.Status.LOADING -> {
                fragment.host?.showLoading()
                OtpFragment.updateOtpErrorState(fragment, false)
            }
            else -> {}
        }
    }
}
