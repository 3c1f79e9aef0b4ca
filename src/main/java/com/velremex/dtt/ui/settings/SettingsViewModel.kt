/*
 * Clears stored test readings for the settings screen, running the repository call in a coroutine
 * bound to the view model's lifetime.
 */
package com.velremex.dtt.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.test.repository.TestRepository

class SettingsViewModel(val testReadingRepository: TestRepository) : ViewModel() {

    fun deleteAllTests() {
        viewModelScope.launch { testReadingRepository.deleteAllTests() }
    }
}
