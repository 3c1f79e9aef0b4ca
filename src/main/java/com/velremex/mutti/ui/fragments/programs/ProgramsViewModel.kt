/*
 * Holds the programs screen state and turns screen events into one-off display events. Program
 * data from GetProgramsUseCase is handed to a ProgramsStateUpdater that receives this view model
 * and a shared list, so state changes come from that updater rather than from this class. onEvent
 * and handleAction map Dismissed and ProgramSelected onto the events flow.
 */
package com.velremex.mutti.ui.fragments.programs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velremex.mutti.models.ui.ProgramUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.programs.ui.ProgramsStateUpdater
import app.programs.ui.ProgramDisplayEvent
import app.programs.ui.ProgramEvent
import app.programs.ui.ProgramsState
import app.usecases.GetProgramsUseCase

@HiltViewModel
class ProgramsViewModel @Inject constructor(getProgramsUseCase: GetProgramsUseCase) :
    ViewModel() {

    internal val mutableState = MutableStateFlow(ProgramsState())
    val state = mutableState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for current collectors, and an event emitted while
     * nothing collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<ProgramDisplayEvent>()
    val events = mutableEvents.asSharedFlow()

    init {
        // Made once per view model and kept by the updater across every emission of the programs
        // flow.
        val currentSet = mutableListOf<ProgramUI>()
        getProgramsUseCase.invoke().onEach(ProgramsStateUpdater(currentSet, this)::invoke)
            .launchIn(viewModelScope)
    }

    /** The screen's name for handleAction. */
    fun onEvent(programEvent: ProgramEvent) {
        handleAction(programEvent)
    }

    fun handleAction(programEvent: ProgramEvent) : Job {
        return viewModelScope.launch {
            when (programEvent) {
                is ProgramEvent.Dismissed -> {
                    mutableEvents.emit(ProgramDisplayEvent.DismissSheet)
                }

                is ProgramEvent.ProgramSelected -> {
                    mutableEvents.emit(
                        ProgramDisplayEvent.DisplayProgramDetail(programEvent.program)
                    )
                }

                else -> {}
            }
        }
    }
}
