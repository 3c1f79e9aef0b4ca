/*
 * Sets up the app's screen host. It finds the nav controller, wires the bottom navigation to
 * analytics and navigation, hides that bar on the splash and auth graph screens, and starts an
 * in-app update check. Selecting an item first tracks its screen name from screenNames, then
 * openScreen navigates unless that screen is already shown. onResume reuses the updater built in
 * onCreate.
 */
package com.velremex.mutti.ui

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.navigation.MainActivityBase
import app.util.InAppUpdater
import app.util.UpdateDownloadedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velremex.mutti.R
import com.velremex.mutti.analytics.Constants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The one activity: hosts the main nav graph and the bottom navigation of the five screens.
 */
@AndroidEntryPoint
class MainActivity : MainActivityBase() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Set in onCreate, which runs before onResume reads it.
     */
    lateinit var inAppUpdater: InAppUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val bottomNavigation = ActivityCompat.requireViewById<BottomNavigationView>(this, R.id.bottom_navigation)
        // Returning true keeps the tapped item selected. The item is tracked even when openScreen
        // finds it already shown.
        bottomNavigation.setOnItemSelectedListener { item ->
            screenNames[item.itemId]?.let { analyticsTracker.track(it, emptyMap()) }
            openScreen(navController, item.itemId)
            true
        }
        // The bottom navigation shows only once the member is past the splash and auth screens.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val hidden = destination.id == R.id.splashFragment || destination.parent?.id == R.id.auth_nav_graph
            bottomNavigation.visibility = if (hidden) View.GONE else View.VISIBLE
        }
        inAppUpdater = InAppUpdater(this).apply { anchorView = bottomNavigation }
        inAppUpdater.checkForUpdate()
    }

    override fun onResume() {
        super.onResume()
        // An update downloaded while the app was away offers the restart.
        inAppUpdater.appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateDownloadedListener(inAppUpdater))
    }

    private fun openScreen(navController: NavController, destinationId: Int) {
        // Skips navigation when the current destination is the target or sits directly inside it,
        // as when the target is a nested graph such as dashboard_nav_graph.
        if (navController.currentDestination?.let { it.id == destinationId || it.parent?.id == destinationId } == true) return
        // Pops back to the dashboard graph before each switch, so back from any tab returns to the
        // dashboard. For the dashboard itself the pop is inclusive, so it is replaced instead of
        // stacking a second copy.
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.dashboard_nav_graph, destinationId == R.id.dashboard_nav_graph)
            .build()
        navController.navigate(destinationId, null, options)
    }

    private val screenNames = mapOf(
        R.id.dashboard_nav_graph to Constants.HOME_PAGE,
        R.id.programsFragment to Constants.PROGRAMS,
        R.id.prescription_nav_graph to Constants.PRESCRIPTION,
        R.id.ecommerceWebViewFragment to Constants.MUTTI_STORE,
        R.id.dtt_nav_graph to Constants.HEALTH_DIARY_PAGE
    )
}
