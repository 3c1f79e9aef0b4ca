/*
 * Holds the HbA1c screen's state and one-shot navigation events, and turns UI effects into either
 * a submission run or a NavigateBack event. Continue clicks go to HandleReadingContinuation
 * together with this view model, which reaches state and tracker through the public mutableState
 * and analyticsTracker getters.
 */
package com.velremex.dtt.ui.reading.hba1c

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.velremex.core.models.CoreUser
import dagger.hilt.android.lifecycle.HiltViewModel
import app.hba1c.Hba1cEffect
import feature.Hba1cEvent
import app.hba1c.Hba1cState
import app.hba1c.HandleReadingContinuation
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.results.SubmitHba1cUseCase
import errors.NotInitializedException
import modules.moduleConfig

@HiltViewModel
class Hba1cViewModel @Inject constructor(
    val submitHba1cUseCase: SubmitHba1cUseCase,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    private val _state: MutableStateFlow<Hba1cState> = MutableStateFlow(Hba1cState.InputError(""))
    val state: StateFlow<Hba1cState> = _state.asStateFlow()
    /**
     * This flow has no replay or buffer, so an event emitted while no collector is active is lost,
     * not queued.
     */
    private val _events = MutableSharedFlow<Hba1cEvent>()
    val events = _events.asSharedFlow()
    /**
     * The user is read once, when the view model is built. If moduleConfig is null, this throws
     * NotInitializedException and the view model is not created.
     */
    var user: CoreUser? = (moduleConfig ?: throw NotInitializedException()).currentUser()

    fun handleAction(effect: Hba1cEffect): Job =
        viewModelScope.launch {
            when (effect) {
                is Hba1cEffect.ContinueClicked -> viewModelScope.launch {
                    handleContinue(effect.reading, effect.date)
                }
                is Hba1cEffect.Dismissed -> _events.emit(Hba1cEvent.NavigateBack)
            }
        }

    // The names the split-out steps use.
    val mutableState get() = _state
    val analyticsTracker get() = tracker

    suspend fun handleContinue(reading: String, date: java.util.Date) = HandleReadingContinuation(this, reading, date).run()
}
