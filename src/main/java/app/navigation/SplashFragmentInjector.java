package app.navigation;

import com.velremex.mutti.ui.SplashFragment;

/**
 * Cast target for generatedComponent() in SplashFragmentBase.injectFragment().
 */
public interface SplashFragmentInjector {
    void injectSplashFragment(SplashFragment splashFragment);
}
