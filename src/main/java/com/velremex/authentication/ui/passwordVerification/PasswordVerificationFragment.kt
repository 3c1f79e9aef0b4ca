/*
 * Shows the password verification step as a Compose screen. The screen receives the stored
 * patient's first name, the auth type from the navigation arguments and the view model, and its
 * errors go to the activity helper. Once the view exists, a collector bound to this fragment
 * observes UI state effects.
 */
package com.velremex.authentication.ui.passwordVerification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import auth.AuthBaseFragment
import app.auth.ObserveUiStateEffectsCollector
import app.auth.PasswordVerificationFragmentArgs
import app.auth.PasswordVerificationScreen
import com.velremex.mutti.R
import ui.compose.attachContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.preferences.SharedPrefsStore

@AndroidEntryPoint
class PasswordVerificationFragment : AuthBaseFragment() {

    val viewModel: PasswordVerificationViewModel by viewModels()

    private val navArgs: PasswordVerificationFragmentArgs by navArgs()

    @Inject
    lateinit var prefManager: SharedPrefsStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also { view ->
            view.attachContent {
                // Needs a patient already saved in preferences, because the non-null assertion
                // throws when none is stored.
                val patient = prefManager.getPatient()!!
               PasswordVerificationScreen(userName = patient.firstName, viewModel = viewModel, onError = {
                   activityHelper?.showMessage(it, getString(R.string.login_failed))
               }, authType = navArgs.authType)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // launchWhenCreated suspends the collector while the lifecycle is below CREATED and
        // cancels it when the lifecycle is destroyed.
        lifecycleScope.launchWhenCreated { ObserveUiStateEffectsCollector(this@PasswordVerificationFragment).observeUiStateEffects() }
    }

}
