/*
 * Shows the welcome screen as Compose content and routes its three actions. A new member goes to
 * sign-up, and an existing member goes to verification with the phone number and country code set
 * to null. Terms and privacy links open in an outside viewer. After the view is created, a Login
 * entry point from the navigation arguments moves straight on to the login screen with its pin
 * state, while Empty leaves the welcome screen showing.
 */
package com.velremex.authentication.ui.welcome

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.velremex.authentication.navigation.AuthenticationEntryPoint
import com.velremex.mutti.R
import ui.compose.attachContent
import app.ui.CurrentPageFragment
import app.welcome.WelcomeContent
import app.welcome.WelcomeFragmentArgs
import app.welcome.WelcomeFragmentDirections

class WelcomeFragment : CurrentPageFragment() {
    private val args: WelcomeFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no activityHelper the safe call skips the restore, and the fragment is created
        // without an error.
        activityHelper?.restoreStatusBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            attachContent {
                WelcomeContent(
                    onNewMutti = {
                        findNavController().navigate(R.id.action_welcomeFragment_to_signUpFragment)
                    },
                    onExistingMember = {
                        val bundle = Bundle().apply {
                            // Both keys are put with null values rather than left out, so the
                            // verify destination receives them as explicitly unset.
                            putString("signupPhoneNumber", null)
                            putString("countryCode", null)
                        }
                        findNavController().navigate(
                            R.id.action_welcomeFragment_to_verifyFragment,
                            bundle
                        )
                    },
                    onTermsAndPrivacy = { url ->
                        Intent(Intent.ACTION_VIEW).apply {
                            // The string is not checked here, and the system picks whichever app
                            // handles ACTION_VIEW for it; with no such app the tap does nothing.
                            data = Uri.parse(url)
                        }.also { intent ->
                            try { activity?.startActivity(intent) } catch (e: ActivityNotFoundException) { }
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check runs in onViewCreated, after the Compose view exists. Only the Login case
        // navigates, and Empty needs no action.
        when (val entryPoint = args.entryPoint) {
            is AuthenticationEntryPoint.Empty -> {
            }

            is AuthenticationEntryPoint.Login -> {
                // Unlike the click handlers, this uses a nullable controller lookup, so navigation
                // is skipped instead of throwing when no controller is found.
                findNavControllerOrNull()?.navigate(
                    WelcomeFragmentDirections.actionWelcomeFragmentToLoginFragment(
                        entryPoint.pinState
                    )
                )
            }
        }

    }
}
