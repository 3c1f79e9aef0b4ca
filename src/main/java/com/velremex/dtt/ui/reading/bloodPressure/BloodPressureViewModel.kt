/*
 * Holds the blood-pressure form state and starts the submission work. Input events from the
 * fragment each replace one field of an immutable BloodPressureDataState held in a StateFlow.
 * Loading the test type, saving readings and submitting run as extension functions launched in
 * viewModelScope. The readings list, the date strings and testType are mutable fields open to
 * those functions. currentUser is resolved while the object is built.
 */
package com.velremex.dtt.ui.reading.bloodPressure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import errors.NotInitializedException
import app.test.repository.TestRepository
import app.lab.entities.TestEntity
import com.velremex.dtt.models.http.TestSubmitResponse
import app.ui.bloodpressure.BloodPressureDataState
import app.ui.bloodpressure.BloodPressureInputChange
import app.ui.bloodpressure.SubmitResult
import app.ui.bloodpressure.loadTestType
import app.ui.bloodpressure.saveTestReadingsToLocal
import app.ui.bloodpressure.submitReadings
import com.velremex.dtt.models.http.TestType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modules.moduleConfig

class BloodPressureViewModel(
    val testReadingRepository: TestRepository,
    val tracker: AnalyticsTracker
): ViewModel() {

    /**
     * lateinit, so reading it before a value is assigned throws.
     */
    lateinit var testType: TestType
    var readingDate: String? = null

    /**
     * The user is resolved at construction, so a missing provider makes creating the ViewModel
     * throw NotInitializedException.
     */
    var currentUser = (moduleConfig ?: throw NotInitializedException()).currentUser()

    val readings = arrayListOf<TestEntity>()
    var testDate: String = ""

    /**
     * Initializers and this block run top to bottom, so the state flows declared below are not yet
     * set when this coroutine is launched.
     */
    init {
        viewModelScope.launch { loadTestType() }
    }

    /**
     * StateFlow compares values with equals, so a copy identical to the current state emits
     * nothing to the observer.
     */
    val mutableUiState = MutableStateFlow(BloodPressureDataState())
    var uiState = mutableUiState.asStateFlow()

    /**
     * Effects also conflate, so setting an equal SubmitResult again is not seen by the collector.
     */
    val mutableEffects = MutableStateFlow(SubmitResult())
    var effects = mutableEffects.asStateFlow()

    /**
     * Returns the launched Job. session and groupResponses default to empty when the caller has no
     * server response to record.
     */
    fun saveTestReadings(isOnline: Boolean, session: String = "", groupResponses: List<TestSubmitResponse> = emptyList())
    = viewModelScope.launch {
        saveTestReadingsToLocal(isOnline, this@BloodPressureViewModel, groupResponses, session)
    }

    fun handleEvent(event: BloodPressureInputChange) {
        // Example: SystolicChange("120") yields a copy with systolic "120" while diastolic and
        // date keep their previous values.
        if (event is BloodPressureInputChange.SystolicChange) {
            mutableUiState.value = mutableUiState.value.copy(
                systolic = event.systolic
            )
        } else if (event is BloodPressureInputChange.DiastolicChange){
            mutableUiState.value = mutableUiState.value.copy(
                diastolic = event.diastolic
            )
        } else if (event is BloodPressureInputChange.DateChange){
            mutableUiState.value = mutableUiState.value.copy(
                date = event.date
            )
        } else if(event is BloodPressureInputChange.Submit) {
            // Submit leaves the state untouched here. Only submission is triggered, and any
            // other event is ignored.
            viewModelScope.launch {
                submitReadings()
            }
        }
    }

}
