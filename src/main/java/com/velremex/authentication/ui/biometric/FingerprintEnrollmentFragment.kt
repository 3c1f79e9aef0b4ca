/*
 * Screen that asks whether to set up biometric authentication. Either button saves the answer in
 * shared preferences and then navigates to PIN creation. The binding is assigned in onCreateView
 * before onViewCreated attaches the click listeners.
 */
package com.velremex.authentication.ui.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velremex.authentication.PinState

import app.preferences.SharedPrefsStore
import app.ui.listeners.InjectableFragment
import app.ui.listeners.PinStateDestination
import app.update.NavControllerHelper

import databinding.FingerprintEnrollmentBinding

import javax.inject.Inject

class FingerprintEnrollmentFragment : InjectableFragment() {

    lateinit var binding: FingerprintEnrollmentBinding

    @Inject
    internal lateinit var prefManager: SharedPrefsStore

    /**
     * The flag is written before navigating. For example, btnSetup stores true and btnDoThisLater
     * stores false, and both then open PinStateDestination with PinState.CREATE.
     */
    fun saveBiometricChoice(authenticationChoice: Boolean) {
        prefManager.putBoolean("IS_BIOMETRIC_AUTH_SETUP", authenticationChoice)

        val dest = PinStateDestination(PinState.CREATE)

        NavControllerHelper.findNavController(this).navigate(dest)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With attachToRoot false, the returned root is added to the container by the fragment
        // manager, not by inflate.
        binding = FingerprintEnrollmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnDoThisLater.setOnClickListener {
                saveBiometricChoice(false)
            }
            btnSetup.setOnClickListener {
                saveBiometricChoice(true)
            }
        }
    }
}
