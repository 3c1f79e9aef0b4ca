/*
 * Declares the one call a generated component must offer to fill a PrescriptionFragment's injected
 * members.
 */
package prescription;

import com.fensatia.prescription.ui.PrescriptionFragment;

/**
 * Cast target for generatedComponent() in the PrescriptionFragment Hilt base.
 */
public interface PrescriptionFragmentInjector {
    void injectPrescriptionFragment(PrescriptionFragment prescriptionFragment);
}
