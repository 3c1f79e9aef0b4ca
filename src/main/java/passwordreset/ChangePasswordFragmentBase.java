/*
 * Guards field injection so it happens at most once per fragment instance.
 */
package passwordreset;

import app.ui.CurrentPageFragment;
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment;

/**
 * Hilt base of ChangePasswordFragment: injects it once, on first attach.
 */
public abstract class ChangePasswordFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeat calls skip. The casts need the component to
        // implement ChangePasswordInjector and this object to be a ChangePasswordFragment.
        if (!injected) {
            injected = true;
            ((ChangePasswordInjector) generatedComponent()).injectChangePasswordFragment((ChangePasswordFragment) this);
        }
    }
}
