/*
 * Performs member injection for PrescriptionFragment exactly once per instance. The first inject()
 * call casts the generated component and injects this object, and later calls do nothing. Any
 * subclass other than PrescriptionFragment fails the cast.
 */
package app.prescription.ui;

import app.ui.CurrentPageFragment;
import com.fensatia.prescription.ui.PrescriptionFragment;
import prescription.PrescriptionFragmentInjector;

/**
 * Hilt base of PrescriptionFragment: injects it once, on first attach.
 */
public abstract class BasePrescriptionFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((PrescriptionFragmentInjector) generatedComponent()).injectPrescriptionFragment((PrescriptionFragment) this);
        }
    }
}
