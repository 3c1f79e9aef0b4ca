/*
 * Hosts the verify screen in a ComposeView and turns the screen's callbacks into navigation and
 * OTP requests. OTP results are passed to VerifyResultHandler. A phone number handed over from
 * sign-up is filled into the form once.
 */
package com.velremex.authentication.ui.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsTracker
import app.authentication.verify.DrawVerifyScreen
import app.authentication.verify.ToPasswordVerificationAction
import app.authentication.verify.VerifyEvent
import app.authentication.verify.VerifyFragmentArgs
import app.authentication.verify.VerifyResultHandler
import app.preferences.SharedPrefsStore
import app.update.NavControllerHelper
import com.velremex.authentication.AuthType
import com.velremex.authentication.models.OtpRequest
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.compose.attachContent
import verify.VerifyFragmentBase

/**
 * Existing member: a phone number or Mutti ID is looked up; a member with a password goes on to
 * the password screen, any other to an OTP.
 */
@AndroidEntryPoint
class VerifyFragment : VerifyFragmentBase() {
    @Inject
    lateinit var prefManager: SharedPrefsStore

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Scoped to this fragment and supplied by Hilt.
     */
    val viewModel: VerifyViewModel by viewModels()

    private val args: VerifyFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            attachContent {
                // On authentication, the saved patient is carried to password verification: as
                // SIGNUP when a sign-up phone number was passed in, as LOGIN otherwise. When
                // registration is required, an OTP is requested for the saved patient, using the
                // country code followed by the phone number as checkAndRemoveZero returns it.
                // Without a saved patient, nothing is requested.
                DrawVerifyScreen(
                    viewModel = viewModel,
                    onBackClick = { NavControllerHelper.findNavController(this@VerifyFragment).navigateUp() },
                    onAuthenticated = {
                        val authType = if (args.signupPhoneNumber != null) AuthType.SIGNUP else AuthType.LOGIN
                        NavControllerHelper.findNavController(this@VerifyFragment)
                            .navigate(ToPasswordVerificationAction(prefManager.getPatient(), authType))
                    },
                    onRegistrationRequired = {
                        prefManager.getPatient()?.let { patient ->
                            viewModel.requestOtp(OtpRequest(patient.countryCode + ValidationUtil.checkAndRemoveZero(patient.phoneNumber), patient.muttiId, ""))
                        }
                    },
                    onErrorMessage = { showError(it) },
                    analyticsTracker = analyticsTracker
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val handler = VerifyResultHandler(this)
        // Observed on the view lifecycle, so each new view gets one observer, and LiveData
        // delivers the last held result to it again.
        viewModel.otpResult.observe(viewLifecycleOwner) { handler(it) }
        args.signupPhoneNumber?.let { phone ->
            if (viewModel.formState.value.phoneNumber.isEmpty()) {
                // A missing country code is passed as empty, and the view model then validates the
                // number as GH.
                viewModel.handleAction(VerifyEvent.PhoneNumberChangeEvent(phone, args.countryCode.orEmpty()))
            }
        }
    }

    /**
     * Shows nothing when there is no activity helper; a null message falls back to the generic
     * error string.
     */
    fun showError(message: String?) {
        activityHelper?.showMessage(message ?: getString(R.string.something_bad_happened))
    }
}
