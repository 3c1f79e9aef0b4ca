/*
 * Injects the component's dependencies into this HomeFragment at most once through
 * HomeFragmentInjector: the public injected flag is set before the call, so later calls return at
 * once.
 */
package screen;

import app.ui.CurrentPageFragment;
import com.velremex.dtt.ui.home.HomeFragment;
import home.HomeFragmentInjector;

/**
 * Hilt base of HomeFragment: injects it once, on first attach.
 */
public abstract class BaseFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }
}
