package com.velremex.dtt.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import modules.moduleConfig
import app.labs.model.DateRange
import app.ui.history.TestDisplayData
import app.home.HomeRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import app.test.repository.TestRepository
import ui.results.TestResultFormatter
import errors.NotInitializedException
import app.ui.state.HistoryState

/**
 * ViewModel for the test history screen: loads filtered readings and exposes flows to results and filter state.
 */
class HistoryViewModel @Inject constructor(
    val testReadingRepository: TestRepository,
    val testMapper: TestResultFormatter,
    val homeRepository: HomeRepository,
    prefManager: SharedPrefsStore,
) : ViewModel() {

    internal val unitPreference = prefManager.getUnitPreference()
    /**
     * Construction fails with NotInitializedException when moduleConfig is null; a missing
     * current user gives an empty userId instead.
     */
    internal val userId = (moduleConfig ?: throw NotInitializedException()).currentUser()?.id ?: ""

    private val _results = MutableStateFlow<List<TestDisplayData>>(emptyList())
    val results: StateFlow<List<TestDisplayData>> = _results.asStateFlow()

    private val _filterState = MutableStateFlow<HistoryState>(HistoryState.Initial())
    var filters: StateFlow<HistoryState> = _filterState.asStateFlow()

    fun getBloodPressureByFilter(filter: DateRange) = viewModelScope.launch {
        // Each call starts another collector in viewModelScope that writes to the same _results;
        // all of them stop when the ViewModel is cleared.
        testReadingRepository.getBloodPressureTestsByFilter(filter).collectLatest {
            _results.emit(testMapper.buildGroupedResults(it))
        }
    }.also { filterJob?.cancel(); filterJob = it }

    fun getGlucoseTestByFiltering(filter: DateRange) = viewModelScope.launch {
        testReadingRepository.getGlucoseTestsByFilter(filter).collectLatest {
            // Uses the unit read once at construction, not a fresh one per emission.
            _results.emit(testMapper.formatEntities(it, unitPreference))
        }
    }.also { filterJob?.cancel(); filterJob = it }

    /** The collector of the filter last chosen; choosing another one stops it. */
    private var filterJob: Job? = null

    // The names the history screen's steps use: the screen state, and the readings shown.
    val resultsState get() = _filterState
    val filterState get() = _filterState
    val mutableResults get() = _results
}
