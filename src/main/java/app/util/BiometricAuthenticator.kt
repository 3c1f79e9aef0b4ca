/*
 * Adapts three caller-supplied lambdas to a BiometricPrompt.AuthenticationCallback that a prompt
 * can use. Errors go to onError, except the negative-button error, which is dropped. A rejected
 * attempt is routed to onCancel rather than onError, and success passes the AuthenticationResult
 * to onSuccess.
 */
package app.util

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

class BiometricAuthenticator(
    private val activity: FragmentActivity,
    private val onError: (errorCode: Int, errString: CharSequence) -> Unit,
    private val onSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
    private val onCancel: () -> Unit,
) {

    private var executor: Executor = ContextCompat.getMainExecutor(activity)

    val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // The negative button's error is not passed on to the error handler
            if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                onError(errorCode, errString)
            }
        }

        // A prompt stays open after a rejected attempt, so this can run several times during one
        // prompt.
        override fun onAuthenticationFailed() {
            onCancel()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onSuccess(result)
        }
    }
}
