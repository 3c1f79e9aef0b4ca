package auth.login.support

import androidx.biometric.BiometricPrompt
import com.velremex.authentication.ui.login.LoginFragment

/**
 * El callback que maneja el éxito de la AuthenticationResult
 */
class BiometricSuccessCallback(private val fragment: LoginFragment) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        // The result is not inspected, so any successful authentication goes straight to the
        // dashboard.
        fragment.navigateToDashboard()
    }
}
