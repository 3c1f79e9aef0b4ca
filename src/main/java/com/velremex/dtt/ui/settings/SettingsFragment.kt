/*
 * Shows the signed-in user's details, the app version and the stored measuring unit, and wires
 * each settings row to an action. The actions are opening a web page in an outside app, going
 * back, going to the password screen, picking a unit, or logging out. onCreateView must run first,
 * since onViewCreated reads binding. Logout work waits for confirmation in a warning dialog, then
 * logs the event, clears stored tests through the view model, signs out of Intercom when enabled
 * and hands off to the navigator.
 */
package com.velremex.dtt.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsTracker
import com.velremex.mutti.R
import modules.moduleConfig
import com.velremex.mutti.databinding.FragmentSettingsBinding
import dialogs.ConfirmListener
import dialogs.WarningDialog
import app.analytics.logEvent
import intercom.IntercomHolder
import startup.CoreSettingsHolder
import navigation.Navigator
import app.preferences.SharedPrefsStore
import settings.SettingsFragmentBase
import settings.UnitChangeCallback
import settings.UnitChangeDialog
import java.util.Locale
import javax.inject.Inject

class SettingsFragment : SettingsFragmentBase() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var navigation: Navigator

    @Inject
    lateinit var prefManager: SharedPrefsStore

    private val viewModel by viewModels<SettingsViewModel>()

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has assigned it.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_settings, container, false)
        val bd = FragmentSettingsBinding.bind(inflate)
        // Stored before returning so that onViewCreated, which runs next, can read binding.
        _binding = bd
        return bd.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsTracker.logEvent("Open Settings Page")
        // moduleConfig may be null, so the chain yields null instead of throwing.
        val versionName = moduleConfig?.appSecrets?.versionName
        binding.tvVersion.text = String.format(getString(R.string.version_1_06), versionName)

        // With no current user, the profile fields keep their layout defaults.
        val user = moduleConfig?.currentUser()
        user?.let {
            // Initials come from each name's first character, e.g. Anna Rossi gives AR; first()
            // throws on an empty name.
            binding.tvAvatarName.text = "${it.firstName.first()}${it.lastName.first()}"
            binding.tvFullName.text = String.format(
                getString(R.string.full_name_str),
                it.firstName,
                it.lastName
            ).uppercase(Locale.getDefault())
            binding.tvTelephone.text = it.phoneNumber
            binding.tvMuttiId.text = String.format(getString(R.string.mutti_id_number), it.id)
        }
        // Read from shared preferences once each time the view is created.
        val measuringUnit = prefManager.getUnitPreference()
        binding.tvMeasuringUnit.text = measuringUnit

        // On click listeners
        binding.rlPrivacyPolicy.setOnClickListener {
            openUrl("https://www.product.example/page/politica-sulla-privacy")
        }
        binding.rlTermCondition.setOnClickListener {
            openUrl("https://www.product.example/page/termini-e-condizioni")
        }
        binding.ibCancel.setOnClickListener { findNavController().navigateUp() }
        binding.rlChangeMeasuringUnit.setOnClickListener {
            openAccountMeasurements()
        }
        binding.logout.setOnClickListener { logout() }
        binding.ibLogout.setOnClickListener { logout() }
        binding.rlChangePassword.setOnClickListener {
            // Navigates by deep link URI rather than destination id, so the navigation graph must
            // declare this link or navigate throws.
            findNavController().navigate(Uri.parse("mutti://changePasswordFragment"))
        }
    }

    private fun logout() {
        val context = requireContext()
        val title = getString(R.string.logout)
        val bodyText = getString(R.string.are_you_sure_you_want_to_logout)
        // All logout work sits in onConfirm, so it only runs once the user confirms.
        WarningDialog(context, title, bodyText, object : ConfirmListener {
            override fun onConfirm() {
                analyticsTracker.logEvent("Logout")
                // Starts deletion in the view model's coroutine scope and returns at once, without
                // waiting for it to finish.
                viewModel.deleteAllTests();
                // Only an explicit true flag triggers Intercom logout; null settings or
                // configuration skip it.
                if (CoreSettingsHolder.coreSettings?.intercomConfiguration?.enabled == true) IntercomHolder.intercom.logout()
                // Clears the session state and web view data, then opens the authentication module
                navigation.logout()
            }
        }).show()

    }

    private fun openUrl(url: String) {
        // activity is null once detached, so the tap then does nothing; the URL goes to whatever
        // app handles ACTION_VIEW.
        activity?.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
    }

    /** Lets the member pick the glucose unit; the callback saves and shows it. */
    private fun openAccountMeasurements() {
        UnitChangeDialog(requireContext(), UnitChangeCallback(this)).show()
    }
}
