/*
 * Collects the submit flow for programId into the view model's _uiState and suspends until the
 * flow completes, so each emission replaces the state in order.
 */
package app.camera

import app.usecases.SubmitProgramsApplicationFlow
import com.velremex.mutti.ui.fragments.programs.registration.ProgramApplicationViewModel
import kotlinx.coroutines.flow.collect

internal suspend fun ProgramApplicationViewModel.submitApplicationCoroutine(programId: Int) {
    val flow = SubmitProgramsApplicationFlow(programsApplicationUseCase, programId)
    flow.collect { _uiState.value = it }
}
