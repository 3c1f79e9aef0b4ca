/*
 * Declares the one method through which the generated component injects a ChangePasswordFragment's
 * fields.
 */
package passwordreset;

import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment;

/**
 * Cast target for generatedComponent() in the ChangePasswordFragment Hilt base.
 */
public interface ChangePasswordInjector {
    void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
