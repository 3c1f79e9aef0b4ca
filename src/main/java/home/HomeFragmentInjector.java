/*
 * Declares the method the generated component uses to inject a HomeFragment.
 */
package home;

import com.velremex.dtt.ui.home.HomeFragment;

/**
 * Cast target for generatedComponent() in the HomeFragment Hilt base.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
