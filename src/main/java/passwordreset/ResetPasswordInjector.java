/*
 * Declares injectHelper, which the generated component uses to inject a ResetPasswordFragment.
 */
package passwordreset;

import app.passwordreset.ResetPasswordFragment;

/**
 * Cast target for generatedComponent() in the ResetPasswordFragment Hilt base.
 */
public interface ResetPasswordInjector {
    void injectHelper(ResetPasswordFragment resetPasswordFragment);
}
