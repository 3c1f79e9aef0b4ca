/*
 * Adds per-category reads, deletes and a count over TestEntity to BaseDao's replacing inserts,
 * separating blood pressure, glucose and HbA1c by method rather than by a parameter, except
 * observeLastWeek, which takes the category.
 */
package app.labresults

import app.data.BaseDao
import app.lab.entities.TestEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to TestEntity rows: observe* methods return a Flow of lists, while the suspend methods
 * return a result once.
 */
interface TestDao : BaseDao<TestEntity> {

    fun observeGlucoseToday(): Flow<List<TestEntity>>

    /**
     * insertTest is separate from the inherited saveTest, and no conflict rule is set for it here.
     */
    suspend fun insertTest(entity: TestEntity)

    suspend fun deleteByLabRequestId(labRequestId: String)

    fun observeLastWeek(category: String): Flow<List<TestEntity>>

    suspend fun getUnsentBloodPressure(): List<TestEntity>

    suspend fun deleteById(id: String)

    suspend fun deleteAll()

    fun observeBloodPressureToday(): Flow<List<TestEntity>>

    suspend fun getUnsentGlucose(): List<TestEntity>

    fun observeGlucose(): Flow<List<TestEntity>>

    fun observeGlucoseThisYear(): Flow<List<TestEntity>>

    fun observeBloodPressureThisMonth(): Flow<List<TestEntity>>

    fun observeBloodPressureThisWeek(): Flow<List<TestEntity>>

    fun observeHbA1c(): Flow<List<TestEntity>>

    fun observeBloodPressureThisYear(): Flow<List<TestEntity>>

    suspend fun countTests(): Int

    fun observeBloodPressure(): Flow<List<TestEntity>>

    fun observeGlucoseThisMonth(): Flow<List<TestEntity>>

    fun observeGlucoseThisWeek(): Flow<List<TestEntity>>
}
