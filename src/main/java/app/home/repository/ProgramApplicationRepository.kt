/*
 * Declares access to program applications from two sources. Stored ProgramApplicationEntity rows
 * are read, written or observed by program or application id. Status and photo lookups are fetched
 * remotely and come back as ApiResult. Local and remote status are separate methods, so callers
 * choose which one to consult.
 */
package app.home.repository

import app.database.entities.ProgramApplicationEntity
import com.velremex.core.network.ResponseList
import com.velremex.mutti.models.ProgramApplicationStatus
import com.velremex.mutti.models.ProgramsPhotoDto
import kotlinx.coroutines.flow.Flow
import network.ApiResult

interface ProgramApplicationRepository {
    suspend fun saveProgramApplication(application: ProgramApplicationEntity)
    suspend fun getAllProgramApplications(): List<ProgramApplicationEntity>
    /**
     * This is keyed by programId, unlike updateProgramApplicationState, which takes an
     * applicationId.
     */
    suspend fun updateProgramApplicationImages(imagesJson: String, programId: Int)
    /**
     * The stored application of the program. The result may be null, so callers need a fallback.
     */
    suspend fun getProgramApplicationStatus(prgrm_id: Int): ProgramApplicationEntity?
    suspend fun getProgramApplicationPhotosStatus(prgrm_id: Int): ApiResult<ResponseList<ProgramsPhotoDto>>
    suspend fun updateProgramApplicationState(state: String, applicationId: Int)
    /**
     * This is not a suspend function; it returns a Flow for callers to collect, and its items may
     * be null, as with getProgramApplicationStatus.
     */
    fun observeProgramApplication(prgrm_id: Int): Flow<ProgramApplicationEntity?>
    suspend fun getProgramApplicationStatusRemote(prgrm_id: Int): ApiResult<ResponseList<ProgramApplicationStatus>>
}
