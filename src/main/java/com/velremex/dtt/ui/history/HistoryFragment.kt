/*
 * Hosts the history screen as Compose content in a fragment, handing it the view model, the filter
 * from the navigation arguments and a back action that navigates up.
 */
package com.velremex.dtt.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ui.compose.ComposeViewHelper
import dagger.hilt.android.AndroidEntryPoint
import app.ui.CurrentPageFragment
import history.HistoryFragmentArgs
import app.ui.history.HistoryScreen
import app.update.NavControllerHelper

@AndroidEntryPoint
class HistoryFragment : CurrentPageFragment() {

    private val args: HistoryFragmentArgs by navArgs()
    /**
     * viewModels() scopes this view model to the fragment, so it outlives configuration changes
     * and is cleared with the fragment.
     */
    private val viewModel: HistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireActivity()).apply {
        ComposeViewHelper.attachContent(this) {
            // The back callback navigates up from this fragment's own nav controller.
            HistoryScreen(viewModel, args.filter) { NavControllerHelper.findNavController(this@HistoryFragment).navigateUp() }
        }
    }
}
