/*
 * Backs ProgramApplicationRepository with two collaborators: programApplicationDao for stored
 * application entities and homeApi for network calls. Local methods pass their arguments straight
 * to the DAO and return its results without ApiResult wrapping. Remote methods run the HomeApi
 * call inside makeDefaultApiRequest. Submission and photo upload exist only on this class, so they
 * can be reached only through a reference typed as the implementation.
 */
package app.home.repository

import app.home.api.HomeApi
import app.programs.ProgramApplicationDao
import app.database.entities.ProgramApplicationEntity
import com.velremex.core.network.ResponseList
import com.velremex.mutti.models.PatientDto
import com.velremex.mutti.models.PatientReturnedDto
import com.velremex.mutti.models.ProgramApplicationStatus
import com.velremex.mutti.models.ProgramsPhotoDto
import kotlinx.coroutines.flow.Flow
import network.ApiResult
import network.makeDefaultApiRequest

/**
 * The class holds no state of its own beyond these two dependencies.
 */
class ProgramApplicationRepositoryImpl(
    val homeApi: HomeApi,
    private val programApplicationDao: ProgramApplicationDao
) : ProgramApplicationRepository {
    /**
     * This goes straight to the DAO with no network step, so how an existing entry for the same
     * program is handled is up to the DAO.
     */
    override suspend fun saveProgramApplication(application: ProgramApplicationEntity) {
        programApplicationDao.saveProgramApplication(application)
    }

    override suspend fun getAllProgramApplications(): List<ProgramApplicationEntity> {
        return programApplicationDao.getAllProgramApplications()
    }

    override suspend fun updateProgramApplicationImages(imagesJson: String, programId: Int) {
        programApplicationDao.updateProgramApplicationImages(imagesJson, programId)
    }

    /**
     * This is a local lookup; for the server's view of the same program, use
     * getProgramApplicationStatusRemote.
     */
    override suspend fun getProgramApplicationStatus(prgrm_id: Int): ProgramApplicationEntity? {
        return programApplicationDao.getProgramApplicationStatus(prgrm_id)
    }

    override suspend fun getProgramApplicationPhotosStatus(prgrm_id: Int): ApiResult<ResponseList<ProgramsPhotoDto>> {
        return makeDefaultApiRequest {
            homeApi.getProgramApplicationPhotosStatus(prgrm_id)
        }
    }

    override suspend fun updateProgramApplicationState(state: String, applicationId: Int) {
        programApplicationDao.updateProgramApplicationState(state, applicationId)
    }

    /**
     * This is not a suspend function; it only hands back the DAO's Flow, which callers collect.
     */
    override fun observeProgramApplication(prgrm_id: Int): Flow<ProgramApplicationEntity?> {
        return programApplicationDao.observeProgramApplication(prgrm_id)
    }

    /**
     * This is not declared in ProgramApplicationRepository, so callers need a
     * ProgramApplicationRepositoryImpl reference. It sends the patient and returns the server's
     * PatientReturnedDto wrapped in ApiResult.
     */
    suspend fun submitProgramApplication(patient: PatientDto): ApiResult<PatientReturnedDto> {
        return makeDefaultApiRequest { homeApi.submitProgramApplication(patient) }
    }

    /**
     * This is also absent from the interface. The result carries no payload, only the ApiResult
     * outcome of passing the whole photo list in a single HomeApi call.
     */
    suspend fun uploadProgramApplicationPhotos(photos: List<ProgramsPhotoDto>): ApiResult<Unit> {
        return makeDefaultApiRequest { homeApi.uploadProgramApplicationPhotos(photos) }
    }

    /**
     * This is the remote counterpart of getProgramApplicationStatus. The reply is not written to
     * the DAO here, so storing it locally is left to the caller.
     */
    override suspend fun getProgramApplicationStatusRemote(prgrm_id: Int): ApiResult<ResponseList<ProgramApplicationStatus>> {
        return makeDefaultApiRequest { homeApi.getProgramApplicationStatusRemote(prgrm_id) }
    }
}
