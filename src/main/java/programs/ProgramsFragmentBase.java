/*
 * Injects the component's dependencies into this ProgramsFragment at most once: inject() sets the
 * public injected flag before the cast call, so every later call returns at once.
 */
package programs;

import app.ui.CurrentPageFragment;
import com.velremex.mutti.ui.fragments.programs.ProgramsFragment;

/**
 * Hilt base of ProgramsFragment: injects it once, on first attach.
 */
public abstract class ProgramsFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ProgramsFragmentInjector) generatedComponent()).injectProgramsFragment((ProgramsFragment) this);
        }
    }
}
