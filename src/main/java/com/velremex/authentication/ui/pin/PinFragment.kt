/*
 * Collects an email, a pin code and its confirmation, checks each one as the user types, and
 * enables the continue button only when all three pass. In onViewCreated, this fragment builds the
 * text watchers and the click, editor-action and result handlers, and these call back into its
 * validate methods and companion extensions. Whenever the confirm check matches, it saves the pin
 * code to shared preferences. requestToken sends the stored patient's phone number and the pincode
 * property to the view model, and the view model's LiveData results reach the three observers
 * registered here.
 */
package com.velremex.authentication.ui.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.TokenRequest
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import errors.NotInitializedException
import modules.moduleConfig
import app.keys.MessagePresenter
import app.preferences.SharedPrefsStore
import app.pin.ui.HiltFragment
import app.pin.ui.PinCheckResultHandler
import app.pin.ui.PinClickListener
import app.pin.ui.EmailFieldWatcher
import app.pin.ui.ConfirmPinFieldWatcher
import app.pin.ui.PinFieldWatcher
import app.pin.ui.PinEditorActionListener
import app.pin.ui.PinFragmentArgs
import app.pin.ui.PinResetResultHandler
import app.pin.ui.PinVerifyResultHandler
import app.ui.binding.FragmentPinBinding
import app.ui.listeners.ClickHandler
import app.update.NavControllerHelper
import javax.inject.Inject

class PinFragment : HiltFragment() {
    val viewModel: PinViewModel by viewModels()
    lateinit var binding: FragmentPinBinding
    /**
     * Filled from the navigation arguments in onViewCreated, and empty until then.
     */
    @JvmField var otp: String = ""
    private val navArgs: PinFragmentArgs by navArgs()
    @Inject
    lateinit var prefManager: SharedPrefsStore
    val prefs get() = prefManager
    private val fragmentHost get() = host
    /**
     * Read from preferences in onViewCreated; while it is null, requestToken sends nothing.
     */
    @JvmField var patient: Patient? = null
    /**
     * Must be assigned before requestToken runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pincode: String
    @JvmField var pincodeConfirm: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = FragmentPinBinding.inflate(inflater, container, false)
        // Kept so that the validate methods and the companion extensions, which all reach the
        // views through it, can use it.
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // host can be null here, and the safe call then skips hiding the keyboard.
        fragmentHost?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.include.progressIndicator.progress = 100
        binding!!.include.progressIndicator.scaleY = 2f
        binding!!.include.paginateText.text = getString(R.string.three_of_three)
        binding!!.include.cancelButton.setOnClickListener(PinClickListener(this, 1))
        binding!!.etEmail.addTextChangedListener(EmailFieldWatcher(this))
        binding!!.mPinCode.addTextChangedListener(PinFieldWatcher(this))
        binding!!.mConfirmPinCode.addTextChangedListener(ConfirmPinFieldWatcher(this))
        this.otp = navArgs.otp
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again if the view is recreated.
        viewModel.result.observe(
            viewLifecycleOwner,
            Observer(PinCheckResultHandler(this))
        )
        viewModel.tokenResult.observe(
            viewLifecycleOwner,
            Observer(PinVerifyResultHandler(this))
        )

        viewModel.passwordResetResult.observe(
            viewLifecycleOwner,
            Observer(PinResetResultHandler(this))
        )
        patient = prefs.getPatient()
        // Comparing with true treats every other value the same way, which keeps the default
        // success text.
        if (prefs.getBoolean("pin_reset") == true) {
            binding!!.mSuccessMessage.text = getString(R.string.hurray_text_pin_reset)
        }
        binding!!.mContinue.setOnClickListener(PinClickListener(this, 0))
        binding!!.mDone.setOnClickListener(
            ClickHandler(
                this,
                5
            )
        )
        binding!!.mConfirmPinCode.setOnEditorActionListener(PinEditorActionListener(this))
    }

    /**
     * Returns whether the email passes. A valid value clears the field error, while an invalid one
     * sets the error only when showError is true, so a silent check leaves any earlier error on
     * screen.
     */
    fun validateEmailField(email: String, showError: Boolean): Boolean {
        val isValid = ValidationUtil.validateEmail(email)
        if (isValid) {
            NavControllerHelper.setInputError(binding?.etEmail!!, null)
        } else if (showError) {
            NavControllerHelper.setInputError(
                binding?.etEmail!!,
                getString(R.string.enter_a_valid_email_address)
            )
        }
        return isValid
    }

    /**
     * Works the same way as validateEmailField, but applies the password rule to the pin code.
     */
    fun validatePinField(pincode: String, showError: Boolean): Boolean {
        val isValid = ValidationUtil.validatePassword(pincode)
        if (isValid) {
            NavControllerHelper.setInputError(binding?.mPinCode!!, null)
        } else if (showError) {
            NavControllerHelper.setInputError(
                binding?.mPinCode!!,
                getString(R.string.must_be_6_chars)
            )
        }
        return isValid
    }

    fun validateConfirmPin(confirmPassword: String, showError: Boolean): Boolean {
        // Compares against the live text of the pin field, not against the pincode property.
        val pincode = binding!!.mPinCode.text.toString()
        val isValid = ValidationUtil.validateConfirmPassword(pincode, confirmPassword)
        if (isValid) {
            NavControllerHelper.setInputError(
                binding?.mConfirmPinCode!!, null
            )
            // Each successful match writes the pin code to preferences, including during the
            // silent checks run by updateSubmitState.
            prefs.savePincode(pincode)
        } else if (showError) {
            NavControllerHelper.setInputError(
                binding?.mConfirmPinCode!!,
                getString(R.string.passwords_do_not_match)
            )
        }
        return isValid
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun PinFragment.requestToken() {
            // With no stored patient, the call returns without posting any token result.
            if (patient != null) {
                // Throws instead of sending a request when the module configuration is missing.
                val config = moduleConfig ?: throw NotInitializedException()
                // getToken posts an error at once, with no repository call, if the request's
                // username or password is empty.
                viewModel.getToken(
                    TokenRequest(
                        patient!!.phoneNumber,
                        pincode,
                        config.appSecrets.clientId,
                        "",
                        "password"
                    )
                )
            }
        }

        @JvmStatic
        fun PinFragment.showAccountSecureFailure(errorMessage: String?) {
            // For example, a null message shows the generic something_bad_happened string instead.
            val message = errorMessage ?: getString(R.string.something_bad_happened)
            MessagePresenter.show(requireActivity(), message, "Account secure failed")
        }

        @JvmStatic
        fun PinFragment.updateSubmitState() {
            // Reads all three fields fresh on every call, so any watcher can trigger it.
            val email = binding!!.etEmail.text.toString()
            val pincode = binding!!.mPinCode.text.toString()
            val confirmPin = binding!!.mConfirmPinCode.text.toString()
            // Every check runs; the confirm check also stores the pin code.
            val isEmailValid = validateEmailField(email, false)
            val isPinValid = validatePinField(pincode, false)
            val isConfirmValid = validateConfirmPin(confirmPin, false)
            // The results are combined only after every check has run, so each field's error state
            // and the pin save are always updated; for example, an invalid email still leaves a
            // matching pin saved.
            val isInputValid = isEmailValid && isPinValid && isConfirmValid
            binding!!.mContinue.isEnabled = isInputValid
        }

    }


}
