/*
 * Declares the one call a generated component must offer to fill a PrescriptionUploadFragment's
 * injected members.
 */
package prescription;

import com.fensatia.prescription.ui.PrescriptionUploadFragment;

/**
 * Cast target for generatedComponent() in the PrescriptionUploadFragment Hilt base.
 */
public interface PrescriptionUploadInjector {
    void injectPrescriptionUploadFragment(PrescriptionUploadFragment prescriptionUploadFragment);
}
