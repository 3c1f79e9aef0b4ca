package com.velremex.dtt.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeRepository
import app.home.screen.HomeDataState
import app.preferences.SharedPrefsStore
import app.test.repository.TestRepository
import readings.TestResult
import com.velremex.core.models.CoreUser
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
    private val _recentReadingState: MutableStateFlow<List<TestResult>> = MutableStateFlow(
        emptyList())
    private val recentReadingState = _recentReadingState.asStateFlow()

    private val _categoryReadingState: MutableStateFlow<List<TestResult>> = MutableStateFlow(
        emptyList())
    private val categoryReadingState = _categoryReadingState.asStateFlow()

    private val userCountStateFlow = MutableStateFlow(HomeDataState())
    private var userCountState = userCountStateFlow.asStateFlow()

    init {

        viewModelScope.launch {
            homeRepository.getTotalTestCount()
        }

        viewModelScope.launch {
            // These collectors keep running until viewModelScope is cancelled when the ViewModel
            // is cleared.
            testReadingRepository.getRecentReadings().collect {
                _recentReadingState.value = it
            }
        }

        viewModelScope.launch {
            testReadingRepository.getCategoryReadings().collect {
                _categoryReadingState.value = it
            }
        }
        
        // Both sources start as empty lists, so the first combined state arrives at once with two
        // empty lists. Later emissions from either side rebuild the whole HomeDataState.
        combine(recentReadingState, categoryReadingState) { recent, category ->
            userCountStateFlow.value = HomeDataState(recent, category)
        }.launchIn(viewModelScope)
    }
}
