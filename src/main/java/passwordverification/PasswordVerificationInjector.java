/*
 * Declares the one method through which the generated component injects a
 * PasswordVerificationFragment's fields.
 */
package passwordverification;

import com.velremex.authentication.ui.passwordVerification.PasswordVerificationFragment;

/**
 * Cast target for generatedComponent() in the PasswordVerificationFragment Hilt base.
 */
public interface PasswordVerificationInjector {
    void injectPasswordVerificationFragment(PasswordVerificationFragment passwordVerificationFragment);
}
