/*
 * Guards field injection so it happens at most once per fragment instance.
 */
package featured;

import app.ui.CurrentPageFragment;
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaFragment;

/**
 * Hilt base of LorriTiaFragment: injects it once, on first attach.
 */
public abstract class LorriTiaFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeat calls skip. The casts need the component to
        // implement FeaturedProgramInjector and this object to be a LorriTiaFragment.
        if (!injected) {
            injected = true;
            ((FeaturedProgramInjector) generatedComponent()).injectLorriTiaFragment((LorriTiaFragment) this);
        }
    }
}
