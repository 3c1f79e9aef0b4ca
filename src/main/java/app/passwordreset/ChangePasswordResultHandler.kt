/*
 * Turns each password-change ApiResult into UI effects for ChangePasswordFragment. LOADING shows
 * the loader. ERROR hides it and shows the result's message. SUCCESS confirms the change, leaves
 * the screen and records an analytics event. Whatever delivers results simply invokes this
 * function object.
 */
package app.passwordreset

import app.keys.MessagePresenter
import app.update.NavControllerHelper
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Handles the password-change result for ChangePasswordFragment. A HANDLED result does nothing.
 */
internal class ChangePasswordResultHandler(
    private val fragment: ChangePasswordFragment
) : Function1<ApiResult<*>, Unit> {

    override operator fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // The status is marked HANDLED before any side effect. A second delivery of the
                // same object then falls into the else branch, so the message, navigateUp and the
                // event fire only once.
                result.status = ApiResult.Status.HANDLED
                fragment.activityHelper?.hideLoading()
                val context = fragment.requireActivity()
                val message = fragment.getString(R.string.password_changed_successfully)
                MessagePresenter.show(context, message)
                val navController = NavControllerHelper.findNavController(fragment)
                navController.navigateUp()
                NavControllerHelper.trackEvent(fragment.analyticsTracker, "Change Password")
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
