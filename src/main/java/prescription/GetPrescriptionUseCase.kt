package prescription

import app.prescription.PrescriptionRepository

/**
 * Takes the PrescriptionRepository as a private constructor dependency.
 */
class GetPrescriptionUseCase(
    val prescriptionRepository: PrescriptionRepository
) {
}
