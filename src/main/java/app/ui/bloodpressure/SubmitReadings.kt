/*
 * Turns the view model's current form state into a blood pressure request for the server. The
 * typed pressures become Readings matched to the test type's result units, and the level text
 * comes from interpretReading. The same request object is then reused to build the cached entities
 * before the repository call. Both the success and error paths end in saveSubmitResult and an
 * analytics event with the same name.
 */
package app.ui.bloodpressure

import app.analytics.logEvent
import app.util.DateUtils
import network.Status
import com.google.gson.Gson
import com.velremex.dtt.models.http.Reading
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.models.http.toTestEntity
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel
import java.util.Calendar
import java.util.UUID

/**
 * Builds one request holding both pressures, caches one local entity per reading, then posts the
 * request and reports the outcome through mutableEffects.
 */
internal suspend fun BloodPressureViewModel.submitReadings() {
    val readings = mutableListOf<Reading>()
    // Only units named exactly "Diastolic" or "Systolic" add a reading, in the order of
    // resultsUnits. first() throws if a unit has no symbols.
    testType.resultsUnits.map {
        if (it.name == "Diastolic")
            readings.add(
                Reading(
                    mutableUiState.value.diastolic.toDouble(),
                    it.symbols.first().id,
                    it.name
                )
            )

        if (it.name == "Systolic")
            readings.add(
                Reading(
                    mutableUiState.value.systolic.toDouble(),
                    it.symbols.first().id,
                    it.name
                )
            )
    }

    // Example: "135" and "85" reach the 130/80 cutoffs but not 140/90, so the text is
    // pressureLevel's high level.
    val interpretedReading = interpretReading(
        mutableUiState.value.systolic.toInt(),
        mutableUiState.value.diastolic.toInt()
    )
    // With no chosen date, the reading is stamped with the current time.
    testDate = if (mutableUiState.value.date != null) {
        DateUtils.formatApiDateTime(mutableUiState.value.date!!)
    } else
        DateUtils.formatApiDateTime(Calendar.getInstance().time)

    // Without a user, the id fields and the country are sent as empty strings.
    val allReadings = listOf(
        RequestData(
            currentUser?.id ?: "",
            testType.id,
            2,
            null,
            "mmHg",
            testDate,
            interpretedReading,
            "ACTIVE",
            currentUser?.id ?: "",
            "MOBILE",
            currentUser?.id ?: "",
            readings,
            currentUser?.countryShortName ?: ""
        )
    )
    // All local entities share one id, so both pressures belong to one test.
    val tempID = UUID.randomUUID().toString()
    readings.map {
        // The shared request's readingValue is reset before each conversion, so each entity gets
        // its own value. The last value stays on allReadings[0] when it is posted.
        allReadings[0].readingValue = it.reading_value.toString()
        // the view model's list, not the local readings
        this.readings.add(
            allReadings[0].toTestEntity(
                testType.name,
                tempID,
                it.readingUnitName
            )
        )
    }
    mutableEffects.emit(SubmitResult.Submitting)
    // The entities were already added to the view model's readings above, so they exist locally
    // whatever the outcome.
    val result = testReadingRepository.postLabTestResult(allReadings)
    when (result.status) {
        Status.SUCCESS -> {
            // result.data!! throws if a success carries no body. No JSON is kept on success.
            saveSubmitResult(
                true,
                null,
                result.data!!
            )
            mutableEffects.emit(
                SubmitResult.Success(
                    interpretedReading
                )
            )
            tracker.logEvent("Blood Pressure Reading")
        }

        // A failed post still shows the interpretation; the request goes to saveSubmitResult as
        // JSON.
        Status.ERROR -> {
            mutableEffects.emit(
                SubmitResult.Success(
                    interpretedReading
                )
            )
            // The whole request list is serialized, readings included, in the same form that was
            // posted.
            val gson = Gson()
            val json = gson.toJson(allReadings)
            saveSubmitResult(false, json)
            tracker.logEvent("Blood Pressure Reading")
        }

        // A loading status only repeats the Submitting effect; nothing is saved or logged.
        Status.LOADING -> {
            mutableEffects.emit(SubmitResult.Submitting)
        }

        else -> {}
    }
}
