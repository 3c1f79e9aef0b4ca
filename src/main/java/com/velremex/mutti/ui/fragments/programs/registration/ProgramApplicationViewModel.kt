/*
 * Serves the program application screen with two sources of state: a UI state flow that starts at
 * Initial, and the stored application for one program, observed from the repository. The program
 * id is read once, when the view model is built. Submission is delegated to
 * submitApplicationCoroutine.
 */
package com.velremex.mutti.ui.fragments.programs.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.usecases.ProgramApplicationRepositoryHolder
import app.usecases.ProgramApplicationStatusFlow
import app.usecases.ProgramPhotoUploader
import app.camera.submitApplicationCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import lorritia.LorriTiaFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.history.ProgramApplicationState

@HiltViewModel
class ProgramApplicationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val programsApplicationUseCase: ProgramPhotoUploader,
    getProgramApplicationUseCase: ProgramApplicationRepositoryHolder,
) : ViewModel() {

    /**
     * This is internal so code in the same module can emit new states. The screen reads only the
     * read-only view.
     */
    internal val _uiState = MutableStateFlow<ProgramApplicationState>(ProgramApplicationState.Initial())
    var uiState: StateFlow<ProgramApplicationState> = _uiState.asStateFlow()

    /**
     * The program id is read as LorriTiaFragmentArgs from the saved state, so any host must
     * supply those arguments with a program.
     */
    val applicationState: ProgramApplicationStatusFlow = with(savedStateHandle) {
        val programId = LorriTiaFragmentArgs
            .fromSavedStateHandle(this)
            .program.id
        with(getProgramApplicationUseCase) {
            // This flow is built once, at construction. It follows only the program id read then
            // and does not change if the arguments change later.
            ProgramApplicationStatusFlow(programsApplicationRepository.observeProgramApplication(programId))
        }
    }

    /** The screen's names for the state and the submission. */
    val uiStateValue get() = uiState

    /**
     * This is a suspend function, so callers must invoke it from a coroutine.
     */
    suspend fun submitApplication(programId: Int) = submitApplicationCoroutine(programId)
}
