/*
 * Bridges the submit result of NewPasswordFragment to a follow-up token request handled by
 * pinViewModel. ERROR hides the loader and shows the result's message. LOADING shows the loader,
 * and any other status, including HANDLED, is ignored.
 */
package app.passwordreset

import errors.NotInitializedException
import modules.moduleConfig
import app.keys.MessagePresenter
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment
import network.ApiResult

/**
 * On SUCCESS, saves the entered username. When a patient exists, it also sends a "password" grant
 * TokenRequest built from the patient's phone number and the same trimmed input text.
 */
internal class NewPasswordSubmitHandler(
    private val fragment: NewPasswordFragment
) : Function1<ApiResult<*>, Unit> {

    override operator fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                val prefs = fragment.prefManager
                // The field is read once here and again for the request, so both see the same
                // trimmed text. binding must be non-null, or !! throws.
                val enteredUsername = fragment.binding!!.newPasswordInput.text.toString().trim()
                prefs.saveUsername(enteredUsername)
                if (fragment.patient != null) {
                    val phoneNumber = fragment.patient!!.phoneNumber
                    val username = fragment.binding!!.newPasswordInput.text.toString().trim()
                    // moduleConfig must be initialised before a SUCCESS with a patient. Otherwise
                    // NotInitializedException is thrown out of invoke.
                    val cfg = moduleConfig ?: throw NotInitializedException()
                    val clientId = cfg.appSecrets.clientId
                    // Arguments are positional: phone number, the trimmed field text, client id,
                    // an empty string and the grant type.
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
