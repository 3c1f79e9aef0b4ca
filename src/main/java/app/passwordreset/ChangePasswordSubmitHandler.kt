/*
 * Reacts to the submit result of ChangePasswordFragment. On SUCCESS it stores a preference and,
 * when a patient is loaded, chains into a token request through the fragment's pinViewModel. ERROR
 * and LOADING drive the loader and message the same way the result handlers do, and any other
 * status is ignored.
 */
package app.passwordreset

import errors.NotInitializedException
import modules.moduleConfig
import app.keys.MessagePresenter
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment
import network.ApiResult

/**
 * On SUCCESS, saves the entered text as the username. When the fragment has a patient, it also
 * sends a "password" grant TokenRequest through pinViewModel.
 */
internal class ChangePasswordSubmitHandler(
    private val fragment: ChangePasswordFragment
) : Function1<ApiResult<*>, Unit> {

    override operator fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                val prefs = fragment.prefManager
                // binding is dereferenced with !!, so a SUCCESS must only arrive while the
                // fragment's view exists.
                val enteredPhone = fragment.binding!!.currentPasswordInput.text.toString().trim()
                prefs.saveUsername(enteredPhone)

                if (fragment.patient != null) {
                    val phoneNumber = fragment.patient!!.phoneNumber
                    val newPassword = fragment.binding!!.newPasswordInput.text.toString().trim()
                    // moduleConfig must be set before a SUCCESS with a patient arrives. Otherwise
                    // NotInitializedException escapes from this invocation.
                    val cfg = moduleConfig ?: throw NotInitializedException()
                    val clientId = cfg.appSecrets.clientId

                    // Arguments are positional: the patient's phone number, the trimmed
                    // new-password text, the client id, an empty string and the grant type.
                    val request = TokenRequest(
                        phoneNumber,
                        newPassword,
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
