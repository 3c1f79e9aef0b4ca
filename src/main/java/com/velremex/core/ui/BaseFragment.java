/*
 * Injects the reset-password screen's members once through the generated component. The flag turns
 * every later inject() call into a no-op, and the cast requires a ResetPasswordFragment.
 */
package com.velremex.core.ui;

import app.passwordreset.ResetPasswordFragment;
import app.ui.CurrentPageFragment;
import passwordreset.ResetPasswordInjector;

/**
 * Hilt base of ResetPasswordFragment: injects it once, on first attach.
 */
public abstract class BaseFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ResetPasswordInjector) generatedComponent()).injectHelper((ResetPasswordFragment) this);
        }
    }
}
