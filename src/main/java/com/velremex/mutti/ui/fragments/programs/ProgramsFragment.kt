/*
 * Shows the programs list as Compose content inside a Hilt-injected fragment. onCreate starts
 * ObserveProgramEffects in a coroutine tied to the fragment's lifecycle, and onCreateView builds a
 * ComposeView that renders ProgramsScreen. Both work through the viewModel property, which
 * ViewModelDelegate builds on the fragment-scoped viewModels delegate.
 */
package com.velremex.mutti.ui.fragments.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.compose.ComposeViewHelper
import dagger.hilt.android.AndroidEntryPoint
import delegates.ViewModelDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import app.programs.ui.ObserveProgramEffects
import app.programs.ui.ProgramsComposables
import programs.ProgramsFragmentBase

@AndroidEntryPoint
class ProgramsFragment : ProgramsFragmentBase() {

    internal val viewModel: ProgramsViewModel by ViewModelDelegate(viewModels<ProgramsViewModel>())

    companion object {
        const val INITIAL_VALUE = 0
    }

    @Inject
    lateinit var prefManager: SharedPrefsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels this coroutine when the fragment is destroyed, so observation
        // ends with the fragment.
        lifecycleScope.launch {
            ObserveProgramEffects(this@ProgramsFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        ComposeViewHelper.attachContent(this) { ProgramsComposables.ProgramsScreen(viewModel) }
    }
}
