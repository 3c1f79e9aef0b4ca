/*
 * Makes inject idempotent for VerifyFragment: the first call sets injected and hands this instance
 * to the component, and later calls do nothing.
 */
package verify;

import app.ui.CurrentPageFragment;
import com.velremex.authentication.ui.verify.VerifyFragment;

/**
 * Hilt base of VerifyFragment: injects it once, on first attach.
 */
public abstract class VerifyFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((VerifyFragmentInjector) generatedComponent()).injectVerifyFragment((VerifyFragment) this);
        }
    }
}
