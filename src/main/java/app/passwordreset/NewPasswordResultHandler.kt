/*
 * Handles the final result of a password reset for NewPasswordFragment. LOADING shows the loader,
 * and ERROR hides it and shows the message. SUCCESS confirms the reset, flags it in preferences
 * and moves forward to fingerprint enrollment. The steps mirror the change-password result
 * handler, except for the flag and the forward navigation in place of navigateUp.
 */
package app.passwordreset

import android.os.Bundle
import app.keys.MessagePresenter
import app.update.NavControllerHelper
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Handles the new-password result for NewPasswordFragment. A HANDLED result does nothing.
 */
internal class NewPasswordResultHandler(
    private val fragment: NewPasswordFragment
) : Function1<ApiResult<*>, Unit> {

    override operator fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // The status is flipped before any side effect, so a repeated delivery of this
                // object skips the flag, the navigation and the analytics event.
                result.status = ApiResult.Status.HANDLED
                fragment.activityHelper?.hideLoading()
                val context = fragment.requireActivity()
                val message = fragment.getString(R.string.password_changed_successfully)
                MessagePresenter.show(context, message)

                // The flag is written before navigate, so it is already stored when the enrollment
                // screen opens.
                fragment.prefManager.setPasswordReset(true)
                val navController = NavControllerHelper.findNavController(fragment)
                val bundle = Bundle()
                navController.navigate(
                    R.id.action_newPasswordFragment_to_fingerprintEnrollmentFragment,
                    bundle,
                    null
                )
                NavControllerHelper.trackEvent(fragment.analyticsTracker, "Reset Password")
            }
            ApiResult.Status.ERROR -> {
                fragment.activityHelper?.hideLoading()
                val context = fragment.requireActivity()
                MessagePresenter.show(context, result.message)
            }
            ApiResult.Status.LOADING -> {
                fragment.activityHelper?.showLoading()
            }
            else -> {}
        }
    }
}
