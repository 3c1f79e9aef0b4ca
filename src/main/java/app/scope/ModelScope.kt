package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The view model's own scope, under the name the health diary uses. */
val ViewModel.modelScope get() = viewModelScope
