package com.velremex.mutti.ui.fragments.programs.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.HandleActionCoroutine
import app.camera.ProgramApplicationOptions
import app.usecases.UpdateProgramApplicationImagesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class TermAndAgreementViewModel @Inject constructor(
    private val updateProgramApplicationImagesUseCase: UpdateProgramApplicationImagesUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<ProgramApplicationOptions>(ProgramApplicationOptions.Idle)
    var uiState: StateFlow<ProgramApplicationOptions> = _uiState.asStateFlow()
    /**
     * Each call launches a separate coroutine; the returned Job lets the caller join or cancel it.
     */
    fun dispatchUiAction(uiActions: Int) = viewModelScope.launch {
        HandleActionCoroutine(uiActions, this@TermAndAgreementViewModel)
    }

    /**
     * No result or error reaches uiState, and the work is cancelled if this view model is cleared
     * first.
     */
    fun updateProgramApplicationImage(programApplicationId: Int, imageType: String, fileName: String) {
        viewModelScope.launch {
            updateProgramApplicationImagesUseCase(programApplicationId, imageType, fileName)
        }
    }

}
