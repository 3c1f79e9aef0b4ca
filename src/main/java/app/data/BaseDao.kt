/*
 * Room DAOs extend it for a single insert and a list insert that replace rows whose keys clash.
 */
package app.data

import androidx.room.Insert
import androidx.room.OnConflictStrategy

/**
 * The insert-or-replace writes shared by the DAOs.
 */
interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveTest(entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTests(list: List<T>)
}
