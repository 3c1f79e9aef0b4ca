/*
 * Hosts the dashboard as a Compose screen inside a fragment and turns each action from that screen
 * into navigation, a bottom sheet, a settings screen or a location lookup. The location client is
 * created in onCreate, before onCreateView builds the view, so the pharmacy callback can use it.
 * prefManager and analyticsTracker are lateinit and are read inside the callbacks, so both must be
 * assigned before any callback fires. The pharmacy action checks three things in order: the GPS
 * provider is on, coarse location is granted, and then the last known location is passed to
 * openLocation.
 */
package com.velremex.mutti.ui.fragments.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.AnalyticsTracker
import app.analytics.trackEvent
import app.dashboard.ActionDashboardToLorriTia
import app.dashboard.BaseDashboardFragment
import app.dashboard.DashboardScreen
import app.preferences.SharedPrefsStore
import app.programs.ui.ProgramDetailsSheet
import app.util.LazyValue
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors
import com.velremex.mutti.R
import ui.compose.screenView

class DashboardFragment : BaseDashboardFragment() {

    private val viewModel by LazyValue(viewModels<DashboardViewModel>())
    /**
     * Assigned in onCreate, so any read before that throws.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var prefManager: SharedPrefsStore
    lateinit var analyticsTracker: AnalyticsTracker

    companion object {
        /**
         * Holds only coarse location, the same permission the pharmacy callback checks before
         * reading a location.
         */
        private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireActivity())
        view.screenView {
            // A featured program opens its own destination with the program as the argument. Any
            // other program opens a details sheet with the patient's country code, which is empty
            // when there is no patient or no code.
            DashboardScreen(viewModel, analyticsTracker, onProgramSelected = { program ->
                if (program.featured)
                    findNavHost()?.navigate(ActionDashboardToLorriTia(program))
                else context?.let { ProgramDetailsSheet(it, program, prefManager.getPatient()?.countryAlpha2.orEmpty()).show() }
            }, showAllPrograms = {
                analyticsTracker.trackEvent("Programs")
                findNavHost()?.navigate(R.id.action_dashboardFragment_to_programsFragment)
            }, openMuttiStore = {
                analyticsTracker.trackEvent("Mutti store")
                findNavHost()?.navigate(R.id.launch_ecommerce_module)
            }, findMuttiPharmacy = {
                analyticsTracker.trackEvent("Find a mutti pharmacy")

                val gps_enabled = try {
                    // Any exception here, including the non-null assertion failing when there is
                    // no location service, gives false and sends the user to location settings.
                    val lm =
                        requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    lm!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (_: Exception) {
                    false
                }
                if (!gps_enabled) {
                    // Opens the system location settings and ends the action, so the user has to
                    // tap again after turning GPS on.
                    requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return@DashboardScreen
                }
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for coarse location with request code 1 and returns without reading a
                    // location in this call.
                    ActivityCompat.requestPermissions(requireActivity(), locationPermissions, 1)
                    // Past this point the last known location is read and delivered on the main
                    // thread to openLocation, and it may be null.
                    return@DashboardScreen

                }
                fusedLocationClient.lastLocation
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->
                        // Got last known location. In some rare situations this can be null.
                        openLocation(location)
                    }
            }, openSettings = {
                findNavHost()?.navigate(ActionOnlyNavDirections(R.id.action_global_settings_fragment))
            })
        }
        return view
    }
}
