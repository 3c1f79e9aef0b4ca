package app.home.repository

import app.home.entity.ProgramApplicationEntity
import com.velremex.core.network.ResponseList
import com.velremex.mutti.models.ProgramApplicationStatus
import com.velremex.mutti.models.ProgramsPhotoDto
import kotlinx.coroutines.flow.Flow
import network.ApiResult

/**
 * Combines local storage (save, update, observe, status) with remote calls that return ApiResult.
 */
interface ProgramApplicationRepository {
    suspend fun saveProgramApplication(application: ProgramApplicationEntity)
    suspend fun getAllProgramApplications(): List<ProgramApplicationEntity>
    suspend fun updateProgramApplicationStatus(id: String, status: Int)
    /**
     * Not suspend, so it runs on the caller's thread. The result may be null, so callers need a
     * fallback.
     */
    fun getProgramApplicationStatus(prgrm_id: Int): Int?
    suspend fun getProgramApplicationPhotosStatus(prgrm_id: Int): ApiResult<ResponseList<ProgramsPhotoDto>>
    suspend fun updateProgramApplicationPhoto(id: String, photoId: Int)
    fun observeProgramApplication(prgrm_id: Int): Flow<ProgramApplicationEntity?>
    suspend fun getProgramApplicationStatusRemote(prgrm_id: Int): ApiResult<ResponseList<ProgramApplicationStatus>>
}
