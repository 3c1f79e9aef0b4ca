/*
 * Declares the method the generated component uses to inject a LoginFragment.
 */
package login;

import com.velremex.authentication.ui.login.LoginFragment;

/**
 * Cast target for generatedComponent() in the LoginFragment Hilt base.
 */
public interface LoginFragmentInjector {
    void injectLoginFragment(LoginFragment loginFragment);
}
