package prescription

import app.prescription.PrescriptionApi

/**
 * Takes the PrescriptionApi as a private constructor dependency.
 */
class GetPrescriptionUseCase(
    val prescriptionRepository: PrescriptionApi
) {
}
