/*
 * Declares the single call that injects dependencies into FingerprintEnrollmentFragment.
 */
package app.ui.listeners;

import com.velremex.authentication.ui.biometric.FingerprintEnrollmentFragment;

public interface FingerprintEnrollmentInjector {
    void inject(FingerprintEnrollmentFragment fragment);
}
