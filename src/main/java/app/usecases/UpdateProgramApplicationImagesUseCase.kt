/*
 * Records a captured image for a program. It loads the stored status, marks every image of the
 * matching type as captured with the given file name, and enables the image that follows it. The
 * whole list is then written back as JSON.
 */
package app.usecases

import app.home.repository.ProgramApplicationRepository
import app.converters.ProgramApplicationConverter
import com.google.gson.Gson
import com.velremex.mutti.models.ui.ProgramApplicationStatusUI

class UpdateProgramApplicationImagesUseCase(
    private val programsApplicationRepository: ProgramApplicationRepository
) {

    suspend operator fun invoke(programId: Int, imageType: String, fileName: String) {
        val status = programsApplicationRepository.getProgramApplicationStatus(programId)
        val uiStatus = status?.let { ProgramApplicationConverter.toStatusUi(it) }
            ?: ProgramApplicationStatusUI()
        val images = uiStatus.programImages
        images.forEachIndexed { index, programImage ->
            if (programImage.imageType == imageType) {
                programImage.imageCaptured = true
                programImage.fileName = fileName
                // The last image has no successor. For example, with three images, capturing index
                // 1 enables index 2, while capturing index 2 enables nothing.
                if (index < images.size - 1) {
                    images[index + 1].enabled = true
                }
            }
        }
        val strData = Gson().toJson(images) ?: ""
        programsApplicationRepository.updateProgramApplicationImages(strData, programId)
    }
}
