package com.velremex.authentication.ui.login

import androidx.lifecycle.ViewModel

import app.auth.usecases.GetPatientDataUseCase

/**
 * Takes a constructor argument, so it needs a custom factory to be created.
 */
class LoginViewModel(
    private val patientDataUseCase: GetPatientDataUseCase
) : ViewModel()
