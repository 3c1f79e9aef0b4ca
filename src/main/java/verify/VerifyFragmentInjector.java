/*
 * Declares the single method that a component implements to inject a VerifyFragment.
 */
package verify;

import com.velremex.authentication.ui.verify.VerifyFragment;

/**
 * Cast target for generatedComponent() in the VerifyFragment Hilt base.
 */
public interface VerifyFragmentInjector {
    void injectVerifyFragment(VerifyFragment verifyFragment);
}
