/*
 * Hosts the home screen as Compose content, wiring the two category handlers to its new-reading
 * and view-all callbacks. On creation it caches the saved unit and enqueues reading sync. onResume
 * stamps a start time in seconds, and onDestroyView reports the seconds elapsed since that stamp
 * to analytics. prefManager and analyticsTracker are lateinit and must be assigned before
 * onCreate, or the first access throws.
 */
package com.velremex.dtt.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsTracker
import screen.BaseFragment
import app.home.screen.HomeScreen
import app.preferences.SharedPrefsStore
import ui.compose.attachContent
import app.analytics.trackTimeSpent
import com.velremex.dtt.workers.enqueueReadingSync
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment() {
    lateinit var prefManager: SharedPrefsStore
    lateinit var analyticsTracker: AnalyticsTracker

    var unitPreference: String = ""

    /**
     * The view model belongs to the fragment, not its view, so it outlives view recreation.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        unitPreference = prefManager.getUnitPreference()
        enqueueReadingSync(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            attachContent {
                HomeScreen(
                    viewModel = viewModel,
                    onNewReadingsClick = CategoryClickHandler(this@HomeFragment),
                    onViewAll = CategoryNavigationHandler(this@HomeFragment)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(Date().time)
        // Counts only from the latest onResume in whole seconds. For example, a resume at 1000 s
        // and a destroy at 1045 s reports 45.
        val durationSpent = currentTimeSeconds - resumeTimeSeconds
        analyticsTracker.trackTimeSpent("Time Spent at Home Page", durationSpent)
    }

    private var resumeTimeSeconds: Long = 0

    override fun onResume() {
        super.onResume()
        val currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(Date().time)
        resumeTimeSeconds = currentTimeSeconds
    }
}
