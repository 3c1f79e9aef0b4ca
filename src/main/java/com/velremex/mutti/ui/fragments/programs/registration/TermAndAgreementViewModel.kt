package com.velremex.mutti.ui.fragments.programs.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.handleAction
import app.camera.ProgramApplicationOptions
import app.camera.TermsUiState
import app.usecases.UpdateProgramApplicationImagesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable

@HiltViewModel
class TermAndAgreementViewModel @Inject constructor(
    private val updateProgramApplicationImagesUseCase: UpdateProgramApplicationImagesUseCase
) : ViewModel() {

    internal val _uiState = MutableStateFlow<ProgramApplicationOptions>(TermsUiState.Terms)
    var uiState: StateFlow<ProgramApplicationOptions> = _uiState.asStateFlow()
    /** The terms screen's names: its state, and its actions by their ordinal. */
    val uiStateValue get() = uiState

    fun dispatchUiAction(action: TermsUiAction) = dispatchUiAction(action.ordinal)

    /**
     * Each call launches a separate coroutine; the returned Job lets the caller join or cancel it.
     */
    fun dispatchUiAction(uiActions: Int) = viewModelScope.launch {
        handleAction(uiActions)
    }

    /**
     * No result or error reaches uiState; the work runs NonCancellable, so it finishes even after
     * this view model is cleared.
     */
    fun updateProgramApplicationImage(programApplicationId: Int, imageType: String, fileName: String) {
        viewModelScope.launch(NonCancellable) {
            updateProgramApplicationImagesUseCase(programApplicationId, imageType, fileName)
        }
    }

}
