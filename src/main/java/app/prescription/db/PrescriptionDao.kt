/*
 * Room DAO for prescription_table. Inserting a record whose key already exists replaces the old
 * row. The query's Flow re-emits the whole list, newest date first, whenever the table changes.
 */
package app.prescription.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import prescription.model.PrescriptionRecord

/**
 * The prescription DAO (prescription_table).
 */
@Dao
interface PrescriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrescription(prescription: PrescriptionRecord)

    @Query("SELECT * FROM prescription_table ORDER BY date DESC")
    fun getPrescriptions(): Flow<List<PrescriptionRecord>>
}
