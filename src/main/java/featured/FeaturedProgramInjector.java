/*
 * Declares the one method through which the generated component injects a LorriTiaFragment's
 * fields.
 */
package featured;

import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaFragment;

/**
 * Cast target for generatedComponent() in the LorriTiaFragment Hilt base.
 */
public interface FeaturedProgramInjector {
    void injectLorriTiaFragment(LorriTiaFragment lorriTiaFragment);
}
