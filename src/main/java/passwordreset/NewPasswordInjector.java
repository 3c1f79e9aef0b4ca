/*
 * Declares the one method through which the generated component injects a NewPasswordFragment's
 * fields.
 */
package passwordreset;

import com.velremex.authentication.ui.passwordChange.NewPasswordFragment;

/**
 * Cast target for generatedComponent() in the NewPasswordFragment Hilt base.
 */
public interface NewPasswordInjector {
    void injectNewPasswordFragment(NewPasswordFragment newPasswordFragment);
}
