/*
 * Drives the settings form for changing a password. It builds the form binding by hand,
 * re-validates the fields on every edit, and enables submit only when all three fields pass. The
 * submit button is wired to ClickHandler. The view model's token result goes to
 * ChangePasswordSubmitHandler and its reset result to ChangePasswordResultHandler.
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
import app.passwordreset.ChangePasswordResultHandler
import app.passwordreset.ChangePasswordSubmitHandler
import app.preferences.SharedPrefsStore
import app.ui.binding.CredentialFormBinding
import app.ui.listeners.ClickHandler
import app.update.NavControllerHelper
import com.velremex.authentication.models.Patient
import com.velremex.authentication.ui.pin.PinViewModel
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import passwordreset.ChangePasswordFragmentBase

/**
 * Change password (Settings): the current password is checked by a token grant, then the new one
 * is set with reset-password.
 */
class ChangePasswordFragment : ChangePasswordFragmentBase() {
    /**
     * Must be set before onViewCreated, which reads the saved patient from it; reading it earlier
     * throws.
     */
    lateinit var prefManager: SharedPrefsStore

    /** The analytics tracker (the field the component fills). */
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Null until onCreateView runs; onViewCreated asserts that it is set.
     */
    @JvmField var binding: CredentialFormBinding? = null
    @JvmField var patient: Patient? = null

    val pinViewModel: PinViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a ScrollView, or this cast throws.
        val root = inflater.inflate(R.layout.fragment_change_password, container, false) as ScrollView
        binding = CredentialFormBinding(root, root.findViewById(R.id.etCurrentPassword), root.findViewById(R.id.etNewPassword),
            root.findViewById(R.id.etConfirmPassword), root.findViewById<ImageButton>(R.id.ibCancel), root.findViewById(R.id.btnSubmit))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        patient = prefManager.getPatient()
        val binding = binding!!
        // Both observers use the view's lifecycle, so they stop when the view is destroyed and are
        // added again with a new view.
        pinViewModel.tokenResult.observe(viewLifecycleOwner, Observer(ChangePasswordSubmitHandler(this)))
        pinViewModel.passwordResetResult.observe(viewLifecycleOwner, Observer(ChangePasswordResultHandler(this)))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateSubmitState()
        }
        // One watcher serves all three fields, so any edit re-runs the whole validation.
        listOf(binding.currentPasswordInput, binding.newPasswordInput, binding.confirmPasswordInput).forEach { it.addTextChangedListener(watcher) }
        binding.cancelButton.setOnClickListener { NavControllerHelper.findNavController(this).navigateUp() }
        binding.submitButton.setOnClickListener(ClickHandler(this, 2))
        // Runs once for the untouched form; because the current password is blank, the button
        // starts disabled.
        updateSubmitState()
    }

    private fun updateSubmitState() {
        // Returns quietly while there is no binding.
        val binding = binding ?: return
        val newPassword = binding.newPasswordInput.text.toString().trim()
        val confirm = binding.confirmPasswordInput.text.toString().trim()
        val validNew = ValidationUtil.validatePassword(newPassword)
        // An empty field shows no error whatever the validator says, so errors appear only once
        // typing starts. A non-empty password the validator rejects gets must_be_6_chars.
        NavControllerHelper.setInputError(binding.newPasswordInput, if (validNew || newPassword.isEmpty()) null else getString(R.string.must_be_6_chars))
        val match = ValidationUtil.validateConfirmPassword(newPassword, confirm)
        // The confirmation follows the same rule and is checked against the trimmed new password.
        NavControllerHelper.setInputError(binding.confirmPasswordInput, if (match || confirm.isEmpty()) null else getString(R.string.passwords_do_not_match))
        // The current password only has to be non-blank and is not trimmed; the new password and
        // its confirmation must both pass.
        binding.submitButton.isEnabled = binding.currentPasswordInput.text.toString().isNotBlank() && validNew && match
    }
}
