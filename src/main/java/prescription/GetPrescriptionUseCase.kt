package prescription

import app.prescription.PrescriptionRepository

/**
 * Gives the prescription list its PrescriptionRepository (PrescriptionViewModel reads it).
 */
class GetPrescriptionUseCase(
    val prescriptionRepository: PrescriptionRepository
) {
}
