package app.prescription.ui

import com.fensatia.prescription.ui.PrescriptionViewModel

/** Validates the form and uploads the selected images. */
suspend fun PrescriptionViewModel.submitPrescription() = PrescriptionSubmitCoroutine(this)

/** Fills the form for the chosen owner (Myself or Someone). */
suspend fun PrescriptionViewModel.updatePrescriptionOwner(owner: String) = PrescriptionOwnerChangeCoroutine(this, owner)
