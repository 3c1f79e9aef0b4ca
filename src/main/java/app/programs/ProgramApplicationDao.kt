/*
 * Room DAO for program applications, which are looked up by programId. Saving replaces any row
 * with the same primary key. The images update overwrites the programImages column with the string
 * passed as imagesJson. getProgramApplicationStatus is a one-time read that returns null when no
 * row matches. observeProgramApplication runs the same query as a Flow that re-emits on every
 * change to the table.
 */
package app.programs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.database.entities.ProgramApplicationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgramApplicationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveProgramApplication(application: ProgramApplicationEntity)

    @Query("SELECT * FROM programs_application_table")
    suspend fun getAllProgramApplications(): List<ProgramApplicationEntity>

    @Query("UPDATE programs_application_table SET programImages = ? WHERE programId = ?")
    suspend fun updateProgramApplicationImages(imagesJson: String, programId: Int)

    @Query("SELECT * FROM programs_application_table WHERE programId = ?")
    suspend fun getProgramApplicationStatus(programId: Int): ProgramApplicationEntity?

    @Query("UPDATE programs_application_table SET applicationState = ? WHERE programApplication = ?")
    suspend fun updateProgramApplicationState(state: String, applicationId: Int)

    @Query("SELECT * FROM programs_application_table WHERE programId = ?")
    fun observeProgramApplication(programId: Int): Flow<ProgramApplicationEntity?>
}
