/*
 * Injects the login screen once through the generated component; the flag makes later inject()
 * calls no-ops, and the cast requires this to be a LoginFragment.
 */
package auth.login.support;

import app.ui.CurrentPageFragment;
import com.velremex.authentication.ui.login.LoginFragment;
import login.LoginFragmentInjector;

/**
 * Hilt base of LoginFragment: injects it once, on first attach.
 */
public abstract class BaseFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((LoginFragmentInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
        }
    }
}
