/*
 * Declares the one call a generated component must offer to fill a ProgramsFragment.
 */
package programs;

import com.velremex.mutti.ui.fragments.programs.ProgramsFragment;

/**
 * Cast target for generatedComponent() in the ProgramsFragment Hilt base.
 */
public interface ProgramsFragmentInjector {
    void injectProgramsFragment(ProgramsFragment programsFragment);
}
