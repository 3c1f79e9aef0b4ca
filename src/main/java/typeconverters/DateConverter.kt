/*
 * Converts between Date and epoch milliseconds, and passes null through unchanged in both
 * directions.
 */
package typeconverters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room's Date <-> epoch milliseconds converter (the @TypeConverters of MuttiDataBase).
 */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
