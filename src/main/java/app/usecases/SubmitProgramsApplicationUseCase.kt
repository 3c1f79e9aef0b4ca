/*
 * Submits a program application for the stored patient and reports progress as a flow of states.
 * The flow emits Loading and posts a PatientDto. On success it saves the returned status locally
 * and then uploads the photos listed for the program. It emits Success only when both the
 * submission and the photo upload succeed. A submission error carries the server message, and
 * LOADING or HANDLED responses end the flow with no final state.
 */
package app.usecases

import android.util.Base64
import app.history.ProgramApplicationState
import app.database.entities.ProgramApplicationEntity
import app.home.repository.ProgramApplicationRepositoryImpl
import app.preferences.SharedPrefsStore
import app.converters.ProgramApplicationConverter
import app.util.ImageHelper
import app.util.StringProvider
import com.velremex.mutti.R
import com.velremex.mutti.models.PatientDto
import com.velremex.mutti.models.ProgramsPhotoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.Status
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlin.math.max

class SubmitProgramsApplicationUseCase(
    private val programsRepository: ProgramApplicationRepositoryImpl,
    private val prefManager: SharedPrefsStore,
    private val mediaUtil: ImageHelper,
    private val stringProvider: StringProvider,
) {

    operator fun invoke(programId: Int): Flow<ProgramApplicationState> = flow {
        emit(ProgramApplicationState.Loading)
        val patient = prefManager.getPatientData()
        // Without stored patient data, patientId is sent as "0".
        val patientId = patient?.id ?: 0
        val patientDto = PatientDto(
                countryCode = patient?.person?.countryCode.orEmpty(),
                facilityId = patient?.facilityId.orEmpty(),
                muttiId = patient?.velremexId.orEmpty(),
                patientDetails = patient?.person,
                patientId = patientId.toString(),
                program = programId,
                sourceType = "IN_STORE"
        )
        val resp = programsRepository.submitProgramApplication(patientDto)
        when (resp.status) {
            Status.SUCCESS -> {
                // A successful response with no body ends the flow right after Loading and emits
                // no final state.
                val item = resp.data ?: return@flow
                // Only the first status entry is used, and an empty list stores just the program
                // and the id.
                val programApplicationEntity = if (item.programApplicationStatus.isNotEmpty()) {
                    ProgramApplicationEntity(
                            programId = item.program,
                            applicationState = item.programApplicationStatus[0].applicationState,
                            userId = item.programApplicationStatus[0].userId,
                            programApplication = item.programApplicationStatus[0].programApplication,
                            createdAt = item.programApplicationStatus[0].createdAt,
                            muttiId = item.muttiId
                    )
                } else {
                    ProgramApplicationEntity(
                        programId = item.program,
                        muttiId = item.muttiId
                    )
                }
                // The existing row is read before saving so the stored image list survives the
                // overwrite; "[]" is used when there is no row yet.
                programsRepository.saveProgramApplication(programApplicationEntity.copy(programImages = programsRepository.getProgramApplicationStatus(programId)?.programImages ?: "[]"))
                // Now we upload the program photos
                val errorMessage = uploadPhotos(programId, patientId)
                // uploadPhotos returns an empty string to signal success.
                if (errorMessage.isEmpty()) {
                    emit(ProgramApplicationState.Success())
                } else {
                    emit(
                            ProgramApplicationState.Error(
                                    errorMessage.ifEmpty { stringProvider.getString(
                                            R.string.something_bad_happened) }
                            )
                    )
                }
            }
            // The error text is the response message, or the generic string when that message is
            // empty.
            Status.ERROR -> {
                emit(
                        ProgramApplicationState.Error(
                                resp.message.toString().ifEmpty { stringProvider.getString(R.string.something_bad_happened) }
                        )
                )
            }
            else -> {}
        }
    }

    /**
     * Returns "" on success and otherwise the response message. When there is no stored
     * application or it lists no images, an empty list is still sent in one request.
     */
    suspend fun uploadPhotos(programId: Int, patientId: Int): String {
        val programsPhotoDtoList = mutableListOf<ProgramsPhotoDto>()
        val programEntity = programsRepository.getProgramApplicationStatus(programId)
        val statusUI = programEntity?.let { ProgramApplicationConverter.toStatusUi(it) }

        val programImages = statusUI?.programImages ?: listOf()
        for (programImage in programImages) {
            val fileName = programImage.fileName
            // Each file is resolved by its stored name under the external "images" directory. A
            // missing file makes FileInputStream throw, and that exception escapes the flow.
            val file = File(mediaUtil.context.getExternalFilesDir("images"), fileName)
            val inputStream = FileInputStream(file)
            // The initial capacity is the larger of the default buffer size and the bytes reported
            // available. For example, a 3000-byte file still gets an 8192-byte buffer.
            val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, inputStream.available()))
            inputStream.copyTo(buffer)
            val bytes = buffer.toByteArray()
            inputStream.close()

            // Base64.DEFAULT wraps lines every 76 characters, and those line breaks stay inside
            // the data URI.
            val base64Image = Base64.encodeToString(bytes, Base64.DEFAULT)
            val dataImage = "data:image/jpeg;base64,${base64Image}"

            // Every image is sent with status DONE and tagged with its type, the patient and the
            // program.
            programsPhotoDtoList +=
                ProgramsPhotoDto(
                    imageLink = dataImage,
                    imageStatus = "DONE",
                    imageType = programImage.imageType,
                    patientId = patientId,
                    program = programId
                )
        }

        val resp = programsRepository.uploadProgramApplicationPhotos(programsPhotoDtoList)

        return when (resp.status) {
            Status.SUCCESS -> ""
            else -> resp.message.toString()
        }
    }
}
