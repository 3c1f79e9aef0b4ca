package app.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The local program application, one per program. programImages holds the JSON list of
 * ProgramImage; programApplication is the remote application id.
 */
@Entity(tableName = "programs_application_table")
data class ProgramApplicationEntity(
    @PrimaryKey val programId: Int,
    val applicationState: String = "INITIAL",
    val userId: String = "",
    val programApplication: Int = 0,
    val createdAt: String = "",
    val programImages: String = "[]",
    val muttiId: String = ""
)
