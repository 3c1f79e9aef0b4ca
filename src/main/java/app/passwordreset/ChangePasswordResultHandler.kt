package app.passwordreset

import app.keys.AppKeys
import app.camera2.StatusMapper
import app.update.NavControllerHelper
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Handles the password-change result for ChangePasswordFragment. Status indexes other than 0, 1
 * and 2 do nothing.
 */
internal class ChangePasswordResultHandler(
    private val fragment: ChangePasswordFragment
) : Function1<ApiResult<*>, Unit> {

    override operator fun invoke(result: ApiResult<*>) {
        when (StatusMapper.toIndex(result.status)) {
            0 -> {
                // Overwrites the status on the result object before any UI work. The error and
                // loading branches leave it as received.
                result.status = 4
                fragment.activityHelper?.hideLoading()
                val context = fragment.requireActivity()
                val message = fragment.getString(R.string.password_changed_successfully)
                AppKeys.showMessage(context, message)
                val navController = NavControllerHelper.findNavController(fragment)
                // Goes back to the previous screen, then records the "Change Password" screen
                // event.
                navController.navigateUp()
                NavControllerHelper.trackScreen(fragment.analyticsTracker, "Change Password")
            }
            1 -> {
                fragment.activityHelper?.hideLoading()
                val context = fragment.requireActivity()
                AppKeys.showError(context, result.message)
            }
            2 -> {
                fragment.activityHelper?.showLoading()
            }
        }
    }
}
