package app.test.repository

import app.lab.entities.TestEntity
import app.lab.entities.TestTypeEntity
import app.labs.model.DateRange
import app.labs.model.LabTest
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.models.http.ResponseData
import com.velremex.dtt.models.http.TestSubmitResponse
import kotlinx.coroutines.flow.Flow
import network.ApiResult

/**
 * In TestRepositoryImp, the network calls report SUCCESS or ERROR.
 */
interface TestRepository {

    suspend fun getTestType(name: String): TestTypeEntity?

    suspend fun cancelTest(testId: String)

    fun getLastWeekTestsByCategory(category: String): Flow<List<TestEntity>>

    suspend fun getUnsentBloodPressureTests(): List<TestEntity>

    suspend fun removeTest(testId: String)

    suspend fun clearTests()

    suspend fun saveTests(entities: List<TestEntity>)

    /**
     * Each DateRange value selects its own local query, and getBloodPressureTestsByFilter uses
     * a separate set of queries.
     */
    fun getGlucoseTestsByFilter(filterStatus: DateRange): Flow<List<TestEntity>>

    fun getBloodPressureTestsByFilter(filterStatus: DateRange): Flow<List<TestEntity>>

    fun observeHbA1cTests(): Flow<List<TestEntity>>

    /* -------------------------
       TEST LOCAL OPERATIONS
       ------------------------- */
    suspend fun updateTest(entity: TestEntity)

    /**
     * The implementation throws if date or createdAt is null.
     */
    suspend fun insertTest(labTest: LabTest)

    suspend fun sendTestResult(data: RequestData): ApiResult<ResponseData?>

    suspend fun getUnsentGlucoseTests(): List<TestEntity>

    suspend fun postLabTestResult(requestData: List<RequestData>?): ApiResult<List<TestSubmitResponse>?>

    // The names the screens use for the calls above.
    fun getHbA1cTests(): Flow<List<TestEntity>> = observeHbA1cTests()

    fun getTestReadings(): Flow<List<TestEntity>> = observeHbA1cTests()

    suspend fun deleteAllTests() = clearTests()
}
