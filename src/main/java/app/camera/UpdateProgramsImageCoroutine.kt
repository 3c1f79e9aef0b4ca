/*
 * Forwards a program's id, name and saved file path to the image-update use case, suspending until
 * it returns.
 */
package app.camera

import com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel

suspend fun TermAndAgreementViewModel.updateProgramsImage(programId: Int, programName: String, savedFilePath: String) {
    updateImagesUseCase.updateImages(programId, programName, savedFilePath)
}
