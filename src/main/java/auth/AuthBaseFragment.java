/*
 * Injects the password verification screen's members through the generated component. inject() is
 * final, and the cast means only a PasswordVerificationFragment may extend this class.
 */
package auth;

import app.ui.CurrentPageFragment;
import com.velremex.authentication.ui.passwordVerification.PasswordVerificationFragment;
import passwordverification.PasswordVerificationInjector;

/**
 * Hilt base of PasswordVerificationFragment: injects it once, on first attach.
 */
public abstract class AuthBaseFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            // Set before injecting, so every later call is a no-op.
            injected = true;
            ((PasswordVerificationInjector) generatedComponent()).injectPasswordVerificationFragment((PasswordVerificationFragment) this);
        }
    }
}
