/*
 * Submits one HbA1c reading to the lab-test service and records the outcome through
 * TestRepository. invoke builds a single RequestData from the current user, the HbA1c test type
 * and the reading, then posts it. The response status picks the next step: success passes the
 * first returned item to cacheTestResult, and error passes the request to cacheReading to be
 * stored as unsent. Both helpers save through updateTest and report any exception as false.
 * submitHba1c forwards straight to invoke.
 */
package ui.results

import modules.moduleConfig
import network.Status
import app.test.repository.TestRepository
import com.google.gson.Gson
import com.velremex.dtt.models.db.toTestType
import com.velremex.dtt.models.http.Reading
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.models.http.TestType
import com.velremex.dtt.models.http.toTestEntity
import java.util.UUID

class SubmitHba1cUseCase(
    private val testReadingRepository: TestRepository
) {
    suspend operator fun invoke(
        glucoseReading: Double,
        testDate: String,
        countryCode: String
    ): Boolean {
        // When the repository has no HbA1c type, a default TestType is used, and its id and units
        // then fill the request.
        val test = testReadingRepository.getTestType("HbA1c")?.toTestType() ?: TestType()
        val user = moduleConfig?.currentUser()
        // Thresholds apply to the raw reading: above 7.0 is High, 6.5 through 7.0 is Moderate, and
        // anything lower is Normal. For example, 7.0 gives Moderate and 6.4 gives Normal. The
        // label is sent as the comment.
        val reference = when {
            glucoseReading > 7.0 -> "High"
            glucoseReading >= 6.5 -> "Moderate"
            else -> "Normal"
        }
        // mutti_id, user_id and requesting_user all take the current user's id, which is empty if
        // there is no user. The testDate argument goes to test_date.
        val requestOfflineData = RequestData(
            muttiId = user?.id.orEmpty(),
            labTestId = test.id,
            resultTypeId = 2,
            readingValue = null,
            readingUnit = null,
            testDate = testDate,
            comment = reference,
            status = "ACTIVE",
            userId = user?.id.orEmpty(),
            requestingUser = user?.id.orEmpty(),
            reading = listOf(
                Reading(
                    reading_value = glucoseReading,
                    reading_unit = test.resultsUnits.first().symbols.first().id,
                    readingUnitName = test.resultsUnits.first().symbols.first().name
                )
            ),
            countryCode = countryCode
        )

        // Only a one-element list is posted, so at most the first response item matters below.
        val remoteTestRequest =
            testReadingRepository.postLabTestResult(listOf(requestOfflineData))

        // On success only the first returned item is cached, and an empty response gives false. On
        // error the reading is stored locally as unsent. LOADING and HANDLED return true without
        // caching.
        return when (remoteTestRequest.status) {
            Status.SUCCESS -> {
                remoteTestRequest.data?.firstOrNull()?.let {
                    cacheTestResult(test, it, testDate, countryCode)
                } ?: false
            }

            Status.ERROR -> cacheReading(
                requestOfflineData,
                requestOfflineData.reading.first(),
                test.name
            )

            Status.LOADING, Status.HANDLED -> true
        }
    }

    /**
     * Builds the stored entity from the server response, taking the name of the first results unit
     * and of its first symbol, with empty strings when either is absent.
     */
    private suspend fun cacheTestResult(
        test: TestType,
        response: TestSubmitResponse,
        testDate: String,
        countryCode: String
    ): Boolean {
        val entity = response.toTestEntity(
            testType = test.name,
            unitName = test.resultsUnits.firstOrNull()?.name ?: "",
            unitSymbol = test.resultsUnits.firstOrNull()?.symbols?.firstOrNull()?.name ?: "",
            testDate = testDate,
            countryShortName = countryCode
        )
        // Catching here means a storage failure returns false instead of propagating out of
        // invoke.
        return try {
            testReadingRepository.updateTest(entity)
            true
        } catch (ex: Exception) {
            false
        }
    }
    /** The submit under the name the view model uses. */
    suspend fun submitHba1c(reading: Double, testDate: String, countryCode: String) = invoke(reading, testDate, countryCode)

    /**
     * Stores a request the server did not accept, keyed by a fresh random UUID because no server
     * id exists for it.
     */
    suspend fun cacheReading(
        requestData: RequestData,
        reading: Reading,
        testName: String,
    ): Boolean {
        val uuid = UUID.randomUUID().toString()
        // This mutates the caller's RequestData before both the entity conversion and the JSON
        // below, so both carry the value; for example, 6.8 is stored as "6.8".
        requestData.readingValue = reading.reading_value.toString()
        val entity = requestData.toTestEntity(
            testType = testName,
            labRequestId = uuid,
            readingUnitName = reading.readingUnitName
        ).apply { sent = false }.apply {
            // dataNotSent keeps the full request as a one-element JSON list, alongside sent =
            // false.
            dataNotSent = Gson().toJson(listOf(requestData))
        }
        return try {
            testReadingRepository.updateTest(entity)
            true
        } catch (ex: Exception) {
            false
        }
    }
}
