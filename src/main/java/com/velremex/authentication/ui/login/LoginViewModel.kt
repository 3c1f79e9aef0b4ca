package com.velremex.authentication.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.usecases.GetPatientDataUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for login operations.
 *
 * Takes a constructor argument, so it needs a custom factory to be created.
 *
 * @param patientDataUseCase The use case for retrieving patient data.
 */
class LoginViewModel(
    private val patientDataUseCase: GetPatientDataUseCase
) : ViewModel() {

    /**
     * Retrieves patient data for the given [id] and [nationality].
     * Delegates the fetch operation to [patientDataUseCase] in a coroutine.
     */
    fun getPatientData(
        id: String,
        nationality: String
    ) {
        // The call is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
        // Nothing is returned to the caller.
        viewModelScope.launch {
            patientDataUseCase(id, nationality)
        }
    }
}
