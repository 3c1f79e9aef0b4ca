/*
 * Implements TestRepository over two local DAOs and a remote API. Queries return Flows or lists
 * straight from TestDao, and type lookups come from TestTypeDao. Writes map to DAO inserts and
 * deletes. The two network calls wrap DttApi responses in ApiResult. A success result needs both a
 * successful response and a non-null body; anything else, including a thrown exception, becomes
 * ERROR with a user-facing message. Context is used only to load the generic error string.
 */
package app.test.repository

import android.content.Context
import android.text.TextUtils
import app.dtt.DttApi
import app.labtests.LabTestApi
import app.lab.entities.TestEntity
import app.lab.entities.TestTypeEntity
import app.labresults.TestTypeDao
import app.labresults.TestDao
import app.labs.model.DateRange
import app.labs.model.LabTest
import app.util.DateUtils
import app.util.StringUtils
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.models.http.ResponseData
import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.models.http.setTestTypeCategory
import com.velremex.mutti.R
import kotlinx.coroutines.flow.Flow
import network.ApiResponse
import network.ApiResult
import network.data

class TestRepositoryImp(
    private val context: Context,
    private val testLocalSource: TestDao,
    private val labTestApi: LabTestApi,
    private val remoteSource: DttApi,
    private val detailsSource: TestTypeDao
) : TestRepository {

    /**
     * Looks up the test type by its name and returns null when the DAO finds no match.
     */
    override suspend fun getTestType(name: String): TestTypeEntity? {
        return detailsSource.findByName(name)
    }

    /**
     * Deletes by lab request id, not by row id as removeTest does. insertTest copies id into
     * labRequestId, so for rows it creates the two ids hold the same value.
     */
    override suspend fun cancelTest(testId: String) {
        testLocalSource.deleteByLabRequestId(testId)
    }

    override fun getLastWeekTestsByCategory(category: String): Flow<List<TestEntity>> =
        testLocalSource.observeLastWeek(category)

    override suspend fun getUnsentBloodPressureTests(): List<TestEntity> {
        return testLocalSource.getUnsentBloodPressure()
    }

    override suspend fun removeTest(testId: String) {
        testLocalSource.deleteById(testId)
    }

    override suspend fun clearTests() {
        testLocalSource.deleteAll()
    }

    override suspend fun saveTests(entities: List<TestEntity>) =
        testLocalSource.insertTests(entities)

    /**
     * The when is used as a returned expression, so it must cover every DateRange value. Adding a
     * new value stops compilation until it is mapped here and in getBloodPressureTestsByFilter.
     */
    override fun getGlucoseTestsByFilter(filterStatus: DateRange): Flow<List<TestEntity>> {
        return when (filterStatus) {
            DateRange.ALL -> testLocalSource.observeGlucose()
            DateRange.TODAY -> testLocalSource.observeGlucoseToday()
            DateRange.THIS_WEEK -> testLocalSource.observeGlucoseThisWeek()
            DateRange.THIS_MONTH -> testLocalSource.observeGlucoseThisMonth()
            DateRange.THIS_YEAR -> testLocalSource.observeGlucoseThisYear()
        }
    }

    override fun getBloodPressureTestsByFilter(filterStatus: DateRange): Flow<List<TestEntity>> {
        return when (filterStatus) {
            DateRange.ALL -> testLocalSource.observeBloodPressure()
            DateRange.TODAY -> testLocalSource.observeBloodPressureToday()
            DateRange.THIS_WEEK -> testLocalSource.observeBloodPressureThisWeek()
            DateRange.THIS_MONTH -> testLocalSource.observeBloodPressureThisMonth()
            DateRange.THIS_YEAR -> testLocalSource.observeBloodPressureThisYear()
        }
    }

    /**
     * HbA1c readings take no DateRange and always come from the single unfiltered query.
     */
    override fun observeHbA1cTests(): Flow<List<TestEntity>> =
        testLocalSource.observeHbA1c()

    /* -------------------------
       TEST LOCAL OPERATIONS
       ------------------------- */
    override suspend fun updateTest(entity: TestEntity) {
        // Delegates to the DAO's saveTest.
        testLocalSource.saveTest(entity)
    }

    override suspend fun insertTest(labTest: LabTest) {
        // Maps a LabTest to a row. date and createdAt must be non-null, or the !! throws
        // NullPointerException before anything is stored. updatedAt is not read from labTest; it
        // is built from createdAt through DateUtils.formatDateOnly. category is derived from
        // testType, and unitName always starts blank.
        val entity = TestEntity(
            id = labTest.id,
            muttiId = labTest.muttiId,
            date = labTest.date!!,
            result = labTest.result,
            unit = StringUtils.nullToEmpty(labTest.unit),
            testType = labTest.testType,
            sent = labTest.sent,
            createdAt = labTest.createdAt!!,
            updatedAt = DateUtils.formatDateOnly(labTest.createdAt!!),
            labRequestId = labTest.id,
            category = setTestTypeCategory(labTest.testType),
            unitName = "",
            countryCode = labTest.countryCode
        )

        testLocalSource.insertTest(entity)
    }

    // Result status: SUCCESS or ERROR
    override suspend fun sendTestResult(data: RequestData): ApiResult<ResponseData?> {
        // Every Exception from the call is caught and turned into an ERROR result, so callers only
        // need to check the status.
        try {
            val response: ApiResponse<ResponseData?> = remoteSource.sendTestResult(data)

            // A successful response with a null body is still reported as ERROR.
            if (response.isSuccessful) {
                if (response.data != null)
                    return ApiResult(status = ApiResult.Status.SUCCESS, data = response.data)

                // Reached when the response succeeded but the body is null. It gets the same
                // message as a failed response, so callers cannot tell these two cases apart by
                // the message.
                return ApiResult(
                    status = ApiResult.Status.ERROR,
                    message = context.getString(R.string.something_bad_happened)
                )
            }
            return ApiResult(
                status = ApiResult.Status.ERROR,
                message = context.getString(R.string.something_bad_happened)
            )
        } catch (e: Exception) {
            // The exception text is passed on only when it contains "No Internet Connection"; any
            // other text, an empty text or a null message becomes the fixed retry message.
            return ApiResult(
                status = ApiResult.Status.ERROR,
                message =
                    if (!TextUtils.isEmpty(e.message)) {
                        // The match is case-sensitive. "No Internet Connection (timeout)" is
                        // passed through unchanged, but "no internet connection" or "timeout" both
                        // become "Connection Failed, try again later".
                        if (e.message!!.contains("No Internet Connection")) {
                            e.message!!
                        } else {
                            "Connection Failed, try again later"
                        }
                    } else {
                        "Connection Failed, try again later"
                    }
            )
        }
    }

    override suspend fun getUnsentGlucoseTests(): List<TestEntity> {
        return testLocalSource.getUnsentGlucose()
    }

    /**
     * requestData may be null and is handed to the API unchanged; the ApiResult holds one
     * TestSubmitResponse per returned item, not per request.
     */
    override suspend fun postLabTestResult(requestData: List<RequestData>?): ApiResult<List<TestSubmitResponse>?> {
        try {
            val response: ApiResponse<List<TestSubmitResponse>?> =
                remoteSource.postLabTestResult(requestData)

            // This follows the same result rules as sendTestResult: SUCCESS needs both success
            // and a non-null body.
            if (response.isSuccessful) {
                if (response.data != null)
                    return ApiResult(status = ApiResult.Status.SUCCESS, data = response.data)

                return ApiResult(
                    status = ApiResult.Status.ERROR,
                    message = context.getString(R.string.something_bad_happened)
                )
            }
            return ApiResult(
                status = ApiResult.Status.ERROR,
                message = context.getString(R.string.something_bad_happened)
            )
        } catch (e: Exception) {
            // This uses the same message mapping as sendTestResult, so any change to it has to be
            // made in both places.
            return ApiResult(
                status = ApiResult.Status.ERROR,
                message =
                    if (!TextUtils.isEmpty(e.message)) {
                        if (e.message!!.contains("No Internet Connection")) {
                            e.message!!
                        } else {
                            "Connection Failed, try again later"
                        }
                    } else {
                        "Connection Failed, try again later"
                    }
            )
        }
    }
}
