/*
 * Runs the form for setting a new password. It builds its binding and re-validates both fields on
 * every edit, enabling submit only when the password is valid and confirmed. Submit hands the form
 * to NewPasswordSubmitHandler, and the reset result comes back through pinViewModel to
 * NewPasswordResultHandler.
 */
package com.velremex.authentication.ui.passwordChange

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import app.passwordreset.NewPasswordResultHandler
import app.passwordreset.NewPasswordSubmitHandler
import app.preferences.SharedPrefsStore
import app.ui.binding.NewPasswordBinding
import app.ui.listeners.ClickHandler
import app.update.NavControllerHelper
import com.velremex.authentication.models.Patient
import com.velremex.authentication.ui.pin.PinViewModel
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import network.ApiResult
import passwordreset.NewPasswordFragmentBase

/**
 * New password after a verified OTP (forgot password, forgot PIN, reset password): the password
 * twice, then reset-password, then fingerprint enrollment and a new PIN.
 */
class NewPasswordFragment : NewPasswordFragmentBase() {
    /**
     * Must be set before onViewCreated reads the saved patient from it.
     */
    lateinit var prefManager: SharedPrefsStore

    /** The analytics tracker (the field the component fills). */
    lateinit var tracker: AnalyticsTracker
    /**
     * Read-only alias of tracker; reading it throws until tracker is set.
     */
    val analyticsTracker: AnalyticsTracker get() = tracker

    @JvmField var binding: NewPasswordBinding? = null
    @JvmField var patient: Patient? = null

    val pinViewModel: PinViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the layout root to be a ScrollView.
        val root = inflater.inflate(R.layout.fragment_new_password, container, false) as ScrollView
        binding = NewPasswordBinding(root, root.findViewById(R.id.etNewPassword), root.findViewById(R.id.etConfirmPassword),
            root.findViewById<ImageButton>(R.id.ibBack), root.findViewById(R.id.btnSubmit))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        patient = prefManager.getPatient()
        val binding = binding!!
        // Only the reset result is observed here, on the view lifecycle, so the observer goes away
        // with the view.
        pinViewModel.passwordResetResult.observe(viewLifecycleOwner, Observer(NewPasswordResultHandler(this)))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSubmitState()
        }
        // Both fields share one watcher, so an edit to either re-validates the whole form.
        binding.newPasswordInput.addTextChangedListener(watcher)
        binding.confirmPasswordInput.addTextChangedListener(watcher)
        // Back goes through ClickHandler instead of a direct navigateUp.
        binding.backButton.setOnClickListener(ClickHandler(this, 3))
        // The form is checked here; the submit handler then sends reset-password.
        binding.submitButton.setOnClickListener { NewPasswordSubmitHandler(this).invoke(ApiResult.success(null)) }
        // Runs once, so the errors and the button state match the fields when the view appears.
        updateSubmitState()
    }

    private fun updateSubmitState() {
        val binding = binding ?: return
        val password = binding.newPasswordInput.text.toString().trim()
        val confirm = binding.confirmPasswordInput.text.toString().trim()
        val valid = ValidationUtil.validatePassword(password)
        // An empty password shows no error, so a fresh form isn't flagged. A typed password the
        // validator rejects gets must_be_6_chars.
        NavControllerHelper.setInputError(binding.newPasswordInput, if (valid || password.isEmpty()) null else getString(R.string.must_be_6_chars))
        val match = ValidationUtil.validateConfirmPassword(password, confirm)
        // The confirmation follows the same empty-means-silent rule and is compared with the
        // trimmed password.
        NavControllerHelper.setInputError(binding.confirmPasswordInput, if (match || confirm.isEmpty()) null else getString(R.string.passwords_do_not_match))
        // No current password is involved here, so these two checks alone decide the button.
        binding.submitButton.isEnabled = valid && match
    }
}
