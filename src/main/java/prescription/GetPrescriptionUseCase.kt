package prescription

import app.prescription.PrescriptionApi

/**
 * Gives the prescription list its PrescriptionApi (PrescriptionViewModel reads it).
 */
class GetPrescriptionUseCase(
    val prescriptionRepository: PrescriptionApi
) {
}
