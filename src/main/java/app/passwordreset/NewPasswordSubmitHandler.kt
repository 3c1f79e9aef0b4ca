package app.passwordreset

import app.config.ClientConfigMissingException
import app.keys.AppKeys
import app.camera2.StatusMapper
import app.update.NavControllerHelper
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment
import network.ApiResult

/**
 * On index 0, saves the entered username. When a patient exists, it also sends a "password" grant
 * TokenRequest built from the patient's phone number and the same trimmed input text.
 */
internal class NewPasswordSubmitHandler(
    private val fragment: NewPasswordFragment
) : Function1<ApiResult<*>, Unit> {

    override operator fun invoke(result: ApiResult<*>) {
        when (StatusMapper.toIndex(result.status)) {
            0 -> {
                val prefs = fragment.prefManager
                val enteredUsername = fragment.binding!!.usernameInput.text.toString().trim()
                AppKeys.saveUsername(prefs, enteredUsername)
                // Without a patient, no request is made and the loading state is not changed.
                if (fragment.patient != null) {
                    val phoneNumber = fragment.patient!!.phoneNumber
                    val username = fragment.binding!!.usernameInput.text.toString().trim()
                    // Throws when no client config is loaded, after the username has already been
                    // saved.
                    val cfg = NavControllerHelper.clientConfig ?: throw ClientConfigMissingException()
                    val clientId = cfg.config.clientId
                    val request = TokenRequest(
                        phoneNumber,
                        username,
                        clientId,
                        "",
                        "password"
                    )
                    fragment.pinViewModel.handleAction(request)
                }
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
