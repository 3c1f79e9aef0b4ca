/*
 * Guards field injection so it happens at most once per fragment instance.
 */
package passwordreset;

import app.ui.CurrentPageFragment;
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment;

/**
 * Hilt base of NewPasswordFragment: injects it once, on first attach.
 */
public abstract class NewPasswordFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeat calls skip. The casts need the component to
        // implement NewPasswordInjector and this object to be a NewPasswordFragment.
        if (!injected) {
            injected = true;
            ((NewPasswordInjector) generatedComponent()).injectNewPasswordFragment((NewPasswordFragment) this);
        }
    }
}
