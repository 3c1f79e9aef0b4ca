package prescription.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * An uploaded prescription image (prescription_table); name is the image file's name.
 */
@Entity(tableName = "prescription_table")
data class PrescriptionRecord(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "file") val name: String,
    val date: Date,
    val muttiId: String,
    @ColumnInfo(name = "uploaded") val isUploaded: Boolean
)
