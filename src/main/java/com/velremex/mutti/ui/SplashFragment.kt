/*
 * Decides the first screen from stored preferences and hands over to the authentication entry
 * point through the navigation action. Both keys are read through the injected SharedPrefsStore,
 * which Hilt fills before the view is created.
 */
package com.velremex.mutti.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.di.LaunchAuthenticationArgs
import app.navigation.SplashFragmentBase
import app.preferences.SharedPrefsStore
import com.velremex.authentication.PinState
import com.velremex.authentication.navigation.AuthenticationEntryPoint
import com.velremex.mutti.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * First screen: a member with a stored patient and PIN goes to the PIN login, anyone else to the
 * welcome screen. The action pops the splash.
 */
@AndroidEntryPoint
class SplashFragment : SplashFragmentBase() {

    @Inject
    lateinit var prefManager: SharedPrefsStore

    /**
     * Inflates without attaching, because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both stored values must be present. With member data but no PIN, the member goes to the
        // welcome flow as Empty.
        val loggedIn = prefManager.getString("member_data") != null && prefManager.getString("pin") != null
        val entryPoint = if (loggedIn) AuthenticationEntryPoint.Login(PinState.LOGIN) else AuthenticationEntryPoint.Empty
        // Hands over once the splash is created: the next screen may add fragments (the biometric prompt).
        view.post { findNavController().navigate(LaunchAuthenticationArgs(entryPoint)) }
    }
}
