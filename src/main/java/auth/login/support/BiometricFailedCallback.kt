/*
 * Shows the fixed fingerprint-auth-failed message under the fingerprint title through the login
 * fragment's activity helper.
 */
package auth.login.support

import com.velremex.authentication.ui.login.LoginFragment
import com.velremex.mutti.R

/**
 * El callback que maneja el error de fallo
 */
class BiometricFailedCallback(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        // Nothing is shown when activityHelper is null.
        fragment.activityHelper?.showMessage(
            fragment.getString(R.string.fingerprint_auth_failed),
            fragment.getString(R.string.fingerprint)
        )
    }
}
