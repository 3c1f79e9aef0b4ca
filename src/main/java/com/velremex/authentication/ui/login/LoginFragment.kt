/*
 * Shows a PIN pad that works in one of two modes chosen by the pinState navigation argument. In
 * login mode it checks each entry against the PIN stored under "pin" and opens the dashboard on a
 * match. In create mode it takes a first entry, asks for it again, and stores it when both entries
 * agree. onViewCreated sets all of this up: it reads the patient and the stored PIN, builds the
 * greeting, attaches the keypad callback and, in login mode, may start a strong-biometric prompt.
 * A token-generation worker is queued whenever no token response is stored.
 */
package com.velremex.authentication.ui.login

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavOptions
import auth.login.support.PinStateResultHandler
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import logging.AppLog
import app.navigation.AppNavigation
import app.navigation.impl.AppNavigationImpl
import app.preferences.SharedPrefsStore
import app.ui.binding.LoginBinding
import app.ui.events.Callback
import app.ui.events.ClickDispatcher
import app.ui.listeners.ClickHandler
import app.update.NavControllerHelper
import app.util.BiometricAuthenticator
import auth.login.support.BaseFragment
import auth.login.support.BiometricErrorCallback
import auth.login.support.BiometricFailedCallback
import auth.login.support.BiometricSuccessCallback
import auth.login.support.LoginFragmentArgs
import com.velremex.authentication.PinState
import com.velremex.authentication.models.Patient
import com.velremex.authentication.ui.verify.VerifyViewModel
import com.velremex.authentication.workers.GenerateTokenWorker
import com.velremex.mutti.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : BaseFragment() {

    @Inject
    lateinit var navigation: AppNavigation
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access below requires the
     * view to exist at that moment.
     */
    private var binding: LoginBinding? = null
    @Inject
    lateinit var prefManager: SharedPrefsStore
    /**
     * Holds the stored PIN, or an empty string when none is saved. A null keypad input never
     * equals it, because TextUtils.equals treats null and "" as different.
     */
    private var pin: String = ""

    @JvmField var patient: Patient? = null
    val verifyViewModel: VerifyViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val args: LoginFragmentArgs by navArgs()

    /**
     * A blank newPin means the next create-mode input is the first entry. Once set, it is never
     * cleared, so every later input is treated as a confirmation and checked against it.
     */
    private var newPin: String = ""
    private var confirmPin: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LoginBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the view hierarchy after the view
        // is destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        activityHelper?.makeStatusBarTransparent()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it is removed with the view. Each result
        // goes to a new PinStateResultHandler built around this fragment.
        verifyViewModel.otpResult.observe(viewLifecycleOwner) { result ->
            PinStateResultHandler(this).invoke(result)
        }


        patient = prefManager.getPatient()

        pin = prefManager.getString("pin") ?: ""

        // greetings2 receives the time-based greeting and the first name. The name part is empty
        // when no patient is stored.
        binding!!.greetings.text = String.format(
            getString(R.string.greetings2),
            getGreeting(requireContext()),
            patient?.firstName ?: ""
        )

        val fontApply = ResourcesCompat.getFont(requireContext(), R.font.sofia_regular)

        binding!!.key.setTypeFace(fontApply)
        binding!!.key.setErrorText(getString(R.string.incorrect_pin_try))
        // btnClear is registered as the pad's back-press view. The create-mode branch clicks it so
        // that clearing goes through the pad's own handling.
        binding!!.key.setBackPressView(binding!!.btnClear)
        binding!!.key.setKeyPadListener(object : Callback {
            override fun onInput(s: String?) {
                AppLog.d("pressed")

                // Each input is routed by pinState. Any state other than LOGIN or CREATE ignores
                // input.
                when (args.pinState) {
                    PinState.LOGIN -> {
                        if (TextUtils.equals(s, pin)) navigateToDashboard()
                        else {
                            binding!!.key.setErrorIndicators(true)
                        }

                    }

                    PinState.CREATE -> {
                        s?.let {
                            when {
                                newPin.isBlank() -> {
                                    // First entry: keep it and clear the pad for the confirmation entry
                                    newPin = it
                                    binding!!.btnClear.performClick()
                                    binding!!.btnClear.performClick()
                                    binding!!.btnClear.performClick()
                                    binding!!.btnClear.performClick()
                                    binding!!.subtitle.text = getString(R.string.confirm_pincode)
                                }

                                else -> {
                                    confirmPin = it
                                    AppLog.d("pin entered")
                                    AppLog.d("pin confirm entered")
                                    // Example: first entry "1234" and confirmation "1243" show the
                                    // mismatch error. Because newPin keeps "1234", the next input
                                    // is checked against it again.
                                    if (newPin.isNotBlank() && confirmPin.isNotBlank() && newPin == confirmPin) {
                                        AppLog.d("onPinCreatedSuccessfully")
                                        // Uses the same "pin" key that login mode reads in
                                        // onViewCreated, so the new PIN applies on the next login.
                                        prefManager.putString("pin", confirmPin)
                                        NavControllerHelper.showSuccess(binding!!.clDone.root)

                                    } else {
                                        AppLog.d("pinsDoNotMatch")
                                        // Replaces the incorrect_pin_try text set during setup. It
                                        // stays replaced for the rest of this view.
                                        binding!!.key.setErrorText(getString(R.string.pin_do_not_match))
                                        binding!!.key.setErrorIndicators(true)

                                    }
                                }

                            }
                        }
                    }

                    else -> {

                    }
                }
            }

            override fun onConfirm() {

            }

            override fun onCancel() {
            }

        })

        binding!!.forgotPin.setOnClickListener(ClickHandler(this, 1))


        binding!!.clDone.doneButton.setOnClickListener(ClickDispatcher(this, 2))

        // Sets up each mode once, when the view is created. Keypad input is handled separately in
        // the callback above.
        when (args.pinState) {
            PinState.LOGIN -> {
                binding!!.subtitle.text = getString(R.string.enter_your_four_digit_pin)

                //show biometrics

                val biometricAllowed =
                    BiometricManager.from(requireContext())
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

                // A missing flag counts as biometrics not set up.
                val isBioSetup =
                    prefManager.getBoolean("IS_BIOMETRIC_AUTH_SETUP")
                        ?: false


                // The prompt appears only when the hardware supports strong biometrics and the
                // user has enabled it. Otherwise only the PIN pad is offered. The three callbacks
                // each receive this fragment.
                if (biometricAllowed && isBioSetup) {
                    val activity = requireActivity()
                    val biometricAuthenticator = BiometricAuthenticator(
                        activity,
                        BiometricErrorCallback(this),
                        BiometricSuccessCallback(this),
                        BiometricFailedCallback(this)
                    )
                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(activity.getString(R.string.mymutti_login))
                        .setSubtitle(activity.getString(R.string.fingerprint_prompt_enrollment))
                        .setNegativeButtonText(activity.getString(R.string.cancel))
                        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                        .build()
                    // The main executor makes the authentication callbacks run on the UI thread.
                    BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), biometricAuthenticator.authCallback)
                        .authenticate(promptInfo)
                }

            }

            PinState.CREATE -> {
                binding!!.subtitle.text = getString(R.string.create_pin)
                // Prepares the text of the clDone panel that showSuccess reveals after a PIN is
                // created.
                binding!!.clDone.successMessage.text =
                    getString(R.string.hurray_text_pin_create)

            }

            else -> {

            }
        }




        // Each call builds a new one-time request without a unique name. Both this check and
        // navigateToDashboard can therefore queue a worker before a token is saved.
        if (prefManager.getTokenResponse() == null) {
            enqueueTokenWorker()
        }

        patient?.let {
            // Requests patient data using the stored patient's muttiId and countryAlpha2. The
            // request is skipped when no patient is stored.
            loginViewModel.getPatientData(it.muttiId, it.countryAlpha2)
        }

    }

    /**
     * Public so code outside the keypad callback can also finish the login.
     */
    fun navigateToDashboard() {

        if (prefManager.getTokenResponse() == null) {
            enqueueTokenWorker()
        }

        NavControllerHelper.trackEvent(analyticsTracker, "login")


        // The cast requires the injected AppNavigation to be an AppNavigationImpl. Popping
        // main_nav_graph inclusively removes this screen, so back does not return to it.
        NavControllerHelper.findNavController((navigation as AppNavigationImpl).host)
            .navigate(R.id.dashboard_nav_graph, null, NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build())


    }


    private fun enqueueTokenWorker() {
        // The application context keeps the enqueue independent of the activity's lifetime.
        val generateToken = OneTimeWorkRequestBuilder<GenerateTokenWorker>().build()
        WorkManager.getInstance(requireActivity().applicationContext)
            .enqueue(generateToken)
    }

    // Picks the greeting for the current hour of the day.
    private fun getGreeting(context: Context?): String {
        // A null context yields an empty greeting.
        if (context == null) return ""
        // The ranges cover hours 0 to 23. For example, 9 gives good_morning, 14 gives
        // good_afternoon and 20 gives good_evening.
        return when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 0..11 -> context.getString(R.string.good_morning)
            in 12..15 -> context.getString(R.string.good_afternoon)
            in 16..23 -> context.getString(R.string.good_evening)
            else -> context.getString(R.string.hello)
        }
    }

}
