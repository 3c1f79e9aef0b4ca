/*
 * Holds home-screen state as a HomeDataState flow built by combining the recent and category
 * reading lists. Its init block starts loaders in viewModelScope. The helper loaders receive this
 * view model and write straight into its exposed mutable flows. Construction throws
 * NotInitializedException unless moduleConfig is set, and formatter throws when resultFormatter is
 * null.
 */
package com.velremex.dtt.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeRepository
import app.home.screen.HomeDataState
import app.preferences.SharedPrefsStore
import app.test.repository.TestRepository
import readings.TestResult
import com.velremex.core.models.CoreUser
import app.home.screen.RecentTestLoader
import app.home.screen.TestTypeResultLoader
import app.home.screen.TotalTestCountCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ui.results.TestResultFormatter
import errors.NotInitializedException
import modules.moduleConfig

class HomeViewModel (
    val testReadingRepository: TestRepository,
    val homeRepository: HomeRepository,
    val resultFormatter: TestResultFormatter?,
    val prefManager: SharedPrefsStore,
) : ViewModel() {

    /**
     * Construction fails with NotInitializedException if core dependencies are not set up yet.
     */
    private val user: CoreUser? = (moduleConfig ?: throw NotInitializedException()).currentUser()
    /**
     * Both lists start empty, so the combined state has a value before any loader writes.
     */
    private val _recentReadingState: MutableStateFlow<List<TestResult>> = MutableStateFlow(
        emptyList())
    private val recentReadingState = _recentReadingState.asStateFlow()

    private val _categoryReadingState: MutableStateFlow<List<TestResult>> = MutableStateFlow(
        emptyList())
    private val categoryReadingState = _categoryReadingState.asStateFlow()

    private val homeStateFlow = MutableStateFlow(HomeDataState())
    private var homeState = homeStateFlow.asStateFlow()

    init {

        viewModelScope.launch {
            homeRepository.getTotalTestCount()
        }

        viewModelScope.launch {
            // The flow body emits nothing, so this collect never assigns. The recent list changes
            // only through writes to mutableRecentReadings.
            testReadingRepository.getRecentReadings().collect {
                _recentReadingState.value = it
            }
        }

        viewModelScope.launch {
            // emptyFlow completes at once, so the category list stays empty until something writes
            // mutableCategoryReadings.
            testReadingRepository.getCategoryReadings().collect {
                _categoryReadingState.value = it
            }
        }
        
        // Since both inputs already hold empty lists, a first HomeDataState(emptyList, emptyList)
        // is published immediately. Note the argument order: category comes before recent.
        combine(recentReadingState, categoryReadingState) { recent, category ->
            homeStateFlow.value = HomeDataState(category, recent)
        }.launchIn(viewModelScope)
    }

    // The names the home screen's helpers use for the flows and sources above.
    val state get() = homeState
    val mutableState get() = homeStateFlow
    val mutableCategoryReadings get() = _categoryReadingState
    val mutableRecentReadings get() = _recentReadingState
    /**
     * The non-null assertion throws NullPointerException on access when no formatter was supplied.
     */
    val formatter get() = resultFormatter!!
    val repository get() = homeRepository
    val currentUser get() = user

    /** Fills test_type_table, then fetches the results when none are stored yet. */
    private suspend fun HomeRepository.getTotalTestCount() {
        // The test-type loader runs before the count loader is started, and the count loader gets
        // viewModelScope so its work is cancelled with the view model.
        TestTypeResultLoader(this@HomeViewModel)()
        TotalTestCountCoroutine(this@HomeViewModel)(viewModelScope)
    }

    /** Starts the loader of the latest reading per category; it writes mutableRecentReadings itself. */
    private fun TestRepository.getRecentReadings(): Flow<List<TestResult>> = flow {
        // A flow body runs only when collected, so the loader starts when the init block
        // subscribes.
        RecentTestLoader(this@HomeViewModel)(viewModelScope)
    }

    /** The chips load the category's readings (TestByCategoryLoader); nothing to load before. */
    private fun TestRepository.getCategoryReadings(): Flow<List<TestResult>> = emptyFlow()
}
