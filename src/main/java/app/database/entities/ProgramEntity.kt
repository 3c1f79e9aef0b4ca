package app.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of programs_table. The JSON lists (benefits, featured countries) are stored as text.
 */
@Entity(tableName = "programs_table")
data class ProgramEntity(
    @PrimaryKey val id: Int,
    val image: String,
    val name: String,
    val test: Int,
    val description: String,
    @ColumnInfo(defaultValue = "Program") val shortName: String,
    val numDaysUntilFreeTesting: String,
    val allowFreeRequest: Boolean,
    @ColumnInfo(name = "isImageApproved") val imageApproved: Boolean,
    val enrollmentQuestionnaire: String,
    @ColumnInfo(name = "featured") val lorriTia: Boolean,
    val createdAt: Date,
    val updatedAt: Date,
    @ColumnInfo(defaultValue = "") val lorriTiaDescription: String,
    @ColumnInfo(name = "featureBenefits", defaultValue = "") val lorriTiaBenefits: String,
    @ColumnInfo(defaultValue = "") val featuredBannerImage: String,
    @ColumnInfo(defaultValue = "") val countryFeatured: String,
    @ColumnInfo(defaultValue = "") val status: String
)
