/*
 * Shows the HbA1c reading screen as Compose content and leaves it by popping the navigation back
 * stack, either when the content's back callback fires or when the view model emits NavigateBack.
 * Both paths use the same view model instance.
 */
package com.velremex.dtt.ui.reading.hba1c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import dagger.hilt.android.AndroidEntryPoint
import app.hba1c.Hba1cContent
import feature.Hba1cEvent
import app.hba1c.Hba1cHiltFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.compose.attachContent

@AndroidEntryPoint
class Hba1cFragment : Hba1cHiltFragment() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val viewModel: Hba1cViewModel by viewModels()

    //region Fragment Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate in the fragment's lifecycle scope, so navigation events
        // are handled even before a view exists, until the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                if (event is Hba1cEvent.NavigateBack) {
                    // If findNavHost() returns null, the event is dropped and nothing happens.
                    findNavHost()?.popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            attachContent {
                Hba1cContent(
                    viewModel = viewModel,
                    analyticsTracker = analyticsTracker,
                    onBackClicked = { findNavHost()?.popBackStack() },
                )
            }
        }
    }
}
