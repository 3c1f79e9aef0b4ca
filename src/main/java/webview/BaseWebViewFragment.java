/*
 * Guards EcommerceWebViewFragment injection with a public flag: only on the first call does inject
 * cast the generated component to EcommerceWebViewInjector and this instance to
 * EcommerceWebViewFragment.
 */
package webview;

import app.ui.CurrentPageFragment;
import com.velremex.ecommerce.webview.EcommerceWebViewFragment;

/**
 * Hilt base of EcommerceWebViewFragment: injects it once, on first attach.
 */
public abstract class BaseWebViewFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((EcommerceWebViewInjector) generatedComponent()).injectEcommerceWebViewFragment((EcommerceWebViewFragment) this);
        }
    }
}
