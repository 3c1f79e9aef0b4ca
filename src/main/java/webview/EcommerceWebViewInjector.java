/*
 * Declares the method through which a generated component injects an EcommerceWebViewFragment;
 * BaseWebViewFragment calls it once.
 */
package webview;

import com.velremex.ecommerce.webview.EcommerceWebViewFragment;

/**
 * Cast target for generatedComponent() in the EcommerceWebViewFragment Hilt base.
 */
public interface EcommerceWebViewInjector {
    void injectEcommerceWebViewFragment(EcommerceWebViewFragment ecommerceWebViewFragment);
}
