/*
 * Turns events from a PasswordVerificationFragment's view model into navigation. An OTP request
 * opens the OTP screen tagged as coming from the password page. A login goes to fingerprint
 * enrollment when strong biometrics are usable, and otherwise to login in PIN-create mode. A back
 * event pops the nav host. observeUiStateEffects suspends while collecting and calls
 * requireContext, so it must run in a coroutine that stops before the fragment detaches.
 */
package app.auth

import android.os.Bundle
import androidx.biometric.BiometricManager
import app.update.NavControllerHelper
import com.velremex.authentication.PinState
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationFragment
import com.velremex.mutti.R
import kotlinx.coroutines.flow.collect

class ObserveUiStateEffectsCollector(private val fragment: PasswordVerificationFragment) {
    /**
     * Observes and handles ui state effects in the view model. ie. navigation
     */
    suspend fun observeUiStateEffects() {
        // collect keeps running until the flow completes or the calling coroutine is cancelled, so
        // this call does not return while events keep arriving.
        fragment.viewModel.events.collect { action ->
            when (action) {
                AuthAction.OpenOtpAction -> {
                    NavControllerHelper.findNavController(fragment).navigate(
                        R.id.action_passwordVerificationFragment_to_OtpFragment,
                        Bundle().apply {
                            putString("from", "password_page")
                        }
                    )
                }
                AuthAction.LoggedInAction -> {
                    val biometricManager = BiometricManager.from(fragment.requireContext())
                    // Only BIOMETRIC_SUCCESS enables enrollment. Any other status, such as no
                    // enrolled biometrics or no suitable hardware, sends the user to create a PIN
                    // instead.
                    val enrol = when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                    ) {
                        BiometricManager.BIOMETRIC_SUCCESS -> true
                        else-> false
                    }

                    if (enrol) {
                        NavControllerHelper.findNavController(fragment).navigate(
                            R.id.action_passwordVerificationFragment_to_fingerprintEnrollmentFragment
                        )
                    }
                    else {
                        NavControllerHelper.findNavController(fragment).navigate(
                            ActionPasswordVerificationFragmentToLoginFragment(
                                PinState.CREATE)
                        )
                    }
                }
                AuthAction.BackAction -> {
                    // When findNavHost returns null, the back event is dropped without navigating.
                    fragment.findNavHost(fragment)?.popBackStack()
                }
            }
        }
    }

}
