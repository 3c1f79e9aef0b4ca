/*
 * Holds the blood glucose form for ReadingFragment as StateFlows and turns its events into state
 * updates or a submit. Change events copy new values into formState, and NoChange launches
 * sendForm in viewModelScope. unit and userId are plain fields the fragment sets before a submit.
 * The test type is seeded with its name before fetchTestTypeCoroutine runs.
 */
package com.velremex.dtt.ui.reading.bloodGlucose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.bloodpressure.SubmitResult
import com.velremex.dtt.models.http.TestType
import dagger.hilt.android.lifecycle.HiltViewModel
import modules.moduleConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.reading.BloodGlucoseDataState
import app.reading.ReadingEvent
import app.reading.fetchTestTypeCoroutine
import reading.sendForm
import app.test.repository.TestRepository

@HiltViewModel
class ReadingViewModel @Inject constructor(val testReadingRepository: TestRepository) :
    ViewModel() {

    val user = moduleConfig?.currentUser()
    var unit: String = ""
    var userId: String = ""
    var interpretation: String = ""
    var apiTestDate: String = ""

    /**
     * Starts as a default TestType so the flow always has a value.
     */
    val mutableTestType = MutableStateFlow(TestType())
    val testType: StateFlow<TestType?> = mutableTestType.asStateFlow()

    val mutableFormState = MutableStateFlow(BloodGlucoseDataState())
    val formState: StateFlow<BloodGlucoseDataState> = mutableFormState.asStateFlow()

    val mutableSubmitState = MutableStateFlow(SubmitResult())
    var submitState: StateFlow<SubmitResult> = mutableSubmitState.asStateFlow()

    /**
     * Works on the passed view model's scope and flows rather than on this; the fragment passes
     * the same instance. The name is set before fetchTestTypeCoroutine, so collectors see it at
     * once.
     */
    fun fetchTestType(vm: ReadingViewModel, name: String) {
        vm.viewModelScope.launch {
            vm.mutableTestType.update {
                it.copy(
                    name = name
                )
            }
            fetchTestTypeCoroutine(vm, name)
        }
    }

    fun handleEvent(readingEvent: ReadingEvent) {
        when (readingEvent) {
            is ReadingEvent.GlucoseReadingChange -> {
                // Each change replaces the whole state with a copy, so StateFlow emits a new value
                // while other fields keep what earlier events stored.
                mutableFormState.value =
                    mutableFormState.value.copy(glucoseReading = readingEvent.value)
            }

            is ReadingEvent.DateChange -> {
                mutableFormState.value =
                    mutableFormState.value.copy(date = readingEvent.date)
            }

            is ReadingEvent.NoChange -> {
                // sendForm receives the whole view model, so it sees whatever formState, unit and
                // userId hold when it runs.
                viewModelScope.launch {
                    sendForm(this@ReadingViewModel)
                }
            }
        }
    }
}
