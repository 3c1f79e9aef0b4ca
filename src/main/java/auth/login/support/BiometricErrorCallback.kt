/*
 * Shows a biometric error's text through the login fragment's activity helper under the
 * fingerprint title.
 */
package auth.login.support

import com.velremex.authentication.ui.login.LoginFragment
import com.velremex.mutti.R

/**
 * El callback que maneja el error
 */
class BiometricErrorCallback(private val fragment: LoginFragment) : (Int, CharSequence) -> Unit {
    override fun invoke(error: Int, errorString: CharSequence) {
        // Nothing is shown when activityHelper is null.
        fragment.activityHelper?.showMessage(errorString.toString(), fragment.getString(R.string.fingerprint))
    }
}
