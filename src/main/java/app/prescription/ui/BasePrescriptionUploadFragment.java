/*
 * Performs member injection for PrescriptionUploadFragment exactly once per instance. The first
 * inject() call casts the generated component and injects this object, and later calls do nothing.
 * Any subclass other than PrescriptionUploadFragment fails the cast.
 */
package app.prescription.ui;

import app.ui.CurrentPageFragment;
import com.fensatia.prescription.ui.PrescriptionUploadFragment;
import prescription.PrescriptionUploadInjector;

/**
 * Hilt base of PrescriptionUploadFragment: injects it once, on first attach.
 */
public abstract class BasePrescriptionUploadFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((PrescriptionUploadInjector) generatedComponent()).injectPrescriptionUploadFragment((PrescriptionUploadFragment) this);
        }
    }
}
