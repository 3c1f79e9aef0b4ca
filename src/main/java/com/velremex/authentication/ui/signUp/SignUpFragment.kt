/*
 * Collects sign-up input into a SignupRequest, checks each field and enables the sign-up button
 * only when every required value is present and valid. The watchers, listeners and observers are
 * built with this fragment, and the methods they may call are public here. The view model supplies
 * the country list and the sign-up result, and it fetches the config in its own scope. A failed
 * result shows an error dialog. It also marks each text input whose tag matches a key of the
 * result's error map.
 */
package com.velremex.authentication.ui.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import callbacks.CountryChangeListener
import com.google.android.material.textfield.TextInputEditText
import com.velremex.authentication.models.SignupRequest
import com.velremex.core.models.CountryConfig
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SignUpBinding
import app.ui.events.ClickDispatcher
import events.ClickRouter
import app.ui.listeners.ClickHandler
import logging.AppLog
import network.ApiResult
import app.preferences.SharedPrefsStore
import app.signup.BaseSignUpFragment
import signup.ConfirmPasswordWatcher
import signup.CountriesHandler
import signup.EmailWatcher
import signup.FirstNameWatcher
import app.signup.GenderCheckedListener
import signup.LastNameWatcher
import signup.PasswordWatcher
import signup.PhoneNumberWatcher
import app.signup.SignUpResultObserver
import org.apache.commons.lang3.StringUtils
import app.update.NavControllerHelper
import app.util.AppUtils
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class SignUpFragment : BaseSignUpFragment() {

    @JvmField var calendar: Calendar? = null

    // Holds signup input
    @JvmField val request = SignupRequest()

    // Country configs used to resolve the selected country
    val countryConfigs = ArrayList<CountryConfig>()

    /**
     * Injected by Hilt and used only by updateCountryConfig to save the facility id and the
     * matched country config.
     */
    @Inject
    lateinit var prefManager: SharedPrefsStore

    /**
     * Assigned in onCreateView, so every validator and updater here throws
     * UninitializedPropertyAccessException if it is called before the view exists.
     */
    lateinit var binding: SignUpBinding

    /**
     * Scoped to this fragment, so the instance survives configuration changes but not the
     * fragment's removal.
     */
    val viewModel: SignupViewModel by viewModels()

    /**
     * Overwritten with the picker's code each time updateCountryConfig runs.
     */
    var countryNameCode = ""

    /**
     * Re-reads host on every access, so it may be null; showError then does nothing.
     */
    private val authCallback get() = host

    /** The names the date and gender listeners and the result observer use. */
    fun updateSubmitButton() = updateSignupButtonState()

    /**
     * The two-argument call resolves to the companion function, not to this one-argument member,
     * because the argument counts differ.
     */
    fun handleSignUpResult(res: ApiResult<*>) = handleSignUpResult(this, res)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing in this class hides the loading state shown here.
        authCallback?.showLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe countries
        viewModel.countries.observe(viewLifecycleOwner, CountriesHandler(this))

        // Resolved before launching, because context may be gone by the time the coroutine runs;
        // with no context the message is empty.
        val errorMsg = context?.getString(R.string.something_bad_happened) ?: ""
        // Launched in viewModelScope rather than the view's lifecycle, so the fetch keeps running
        // after the view is destroyed, until the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.fetchSignupConfig(errorMsg)
        }

        // Text watchers
        binding.etFirstName.addTextChangedListener(FirstNameWatcher(this))
        binding.etLastName.addTextChangedListener(LastNameWatcher(this))
        binding.etEmail.addTextChangedListener(EmailWatcher(this))
        binding.etPhoneNumber.addTextChangedListener(PhoneNumberWatcher(this))
        binding.etPassword.addTextChangedListener(PasswordWatcher(this))
        binding.etConfirmPassword.addTextChangedListener(ConfirmPasswordWatcher(this))
        binding.genderRadioGroup.setOnCheckedChangeListener(GenderCheckedListener(this))

        binding.ccp.setOnCountryChangeListener(CountryChangeListener(this))

        // Observe signup result
        viewModel.user.observe(viewLifecycleOwner, Observer(SignUpResultObserver(this)))

        // Setup progress UI
        binding.include.progressBar.progress = 33
        // Progress 33 and the "one of three" label mark this as the first of three steps; the
        // scale thickens the bar.
        binding.include.progressBar.scaleY = 2f
        binding.include.mPaginate.text = getString(R.string.one_of_three)

        binding.include.ibCancel.setOnClickListener(
            ClickRouter(this)
        )

        binding.dobContainer.setOnClickListener(
            ClickHandler(this, 6)
        )

        binding.btnSignUp.setOnClickListener (ClickDispatcher(this, 3))

    }

    // -------------------------------------------------------
    // Error display helpers
    // -------------------------------------------------------

    fun showError(message: String?) {
        // Copying to a local keeps the null check and the call on the same host value.
        val callback = authCallback
        if (callback != null) {
            // A null server message falls back to the generic invalid-data text.
            val text = message ?: getString(R.string.invalid_request_data)
            val title = getString(R.string.signup_error)
            callback.showErrorDialog(text, title)
        }
    }

    /**
     * Flattens a view tree depth-first. A non-group returns only itself. A group adds itself
     * before each child's list, so it appears once per child, and a group with no children adds
     * nothing. For example, a group with two plain views gives [group, v1, group, v2].
     */
    fun collectViews(view: View): ArrayList<View> {
        if (view !is ViewGroup) {
            val list = ArrayList<View>()
            list.add(view)
            return list
        }
        val list = ArrayList<View>()
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val childViews = ArrayList<View>()
            // The group itself is added once per child
            childViews.add(view)
            AppLog.debug("tag => ${view.tag}")
            childViews.addAll(collectViews(child))
            list.addAll(childViews)
        }
        return list
    }

    // -------------------------------------------------------
    // Validation helpers
    // -------------------------------------------------------

    fun validateNotEmpty(
        s: String,
        editText: TextInputEditText,
        fieldName: String
    ): Boolean {
        // isBlank treats whitespace-only input as empty.
        val valid = !s.isBlank()
        if (valid) NavControllerHelper.setInputError(editText, null)
        else NavControllerHelper.setInputError(editText, "$fieldName can't be empty")
        return valid
    }

    /**
     * Clears the error when the address is valid; when it is invalid and showError is false, any
     * earlier error is left as it was.
     */
    fun validateEmail(email: String, showError: Boolean): Boolean {
        val valid = ValidationUtil.validateEmail(email)
        if (valid) NavControllerHelper.setInputError(binding.etEmail, null)
        else if (showError) NavControllerHelper.setInputError(
            binding.etEmail,
            getString(R.string.enter_a_valid_email_address)
        )
        return valid
    }

    fun validatePassword(password: String, showError: Boolean): Boolean {
        val valid = ValidationUtil.validatePassword(password)
        if (valid) NavControllerHelper.setInputError(binding.etPassword, null)
        else if (showError) NavControllerHelper.setInputError(
            binding.etPassword,
            getString(R.string.must_be_6_chars)
        )
        return valid
    }

    fun validatePhoneNumber(phone: String, showError: Boolean): Boolean {
        var errorMessage = getString(R.string.enter_a_valid_phone_number)
        // Blank input returns false without touching the field's error state.
        if (phone.isBlank()) return false

        // The number must start with '0' before the library check runs against the picker's
        // currently selected country code.
        val valid = if (phone[0] == '0') {
            ValidationUtil.validatePhoneNumber(phone, binding.ccp.selectedCountryNameCode)
        } else {
            // Must start with 0
            errorMessage = getString(R.string.phone_number_be_prefixed_with_0)
            false
        }

        if (valid) {
            NavControllerHelper.setInputError(binding.etPhoneNumber, null)
            // A valid number also refreshes the country fields of the request, which
            // updateSignupButtonState checks afterwards.
            updateCountryConfig()
        } else if (showError) {
            NavControllerHelper.setInputError(
                binding.etPhoneNumber,
                errorMessage
            )
        }

        return valid
    }

    /**
     * Compares against request.password, not the password field's text, so the result depends on
     * what has already been stored in the request.
     */
    fun checkPasswordMatch(confirm: String, showError: Boolean): Boolean {
        val password = request.password.orEmpty()
        // An empty password never matches, even when the confirmation is also empty.
        val match = password.isNotEmpty() && password == confirm

        // Nothing typed in either field: no mismatch error
        var showMismatch = showError
        // For example, password "" and confirm "" return false with no error. Password "abc" and
        // confirm "" show the mismatch error if showError is set.
        if (password.isEmpty() && confirm.isEmpty()) {
            showMismatch = false
        }

        if (match) {
            NavControllerHelper.setInputError(binding.etConfirmPassword, null)
        } else if (showMismatch) {
            NavControllerHelper.setInputError(
                binding.etConfirmPassword,
                "Passwords do not match"
            )
        }

        return match
    }

    // -------------------------------------------------------
    // UI updates
    // -------------------------------------------------------

    fun updateCountryConfig() {
        val cnc = binding.ccp.selectedCountryNameCode
        countryNameCode = cnc

        // Picks the first config whose alpha-2 code equals the picker's code. With no match, the
        // alpha-2 and calling code below become empty strings.
        val config = countryConfigs.firstOrNull {
            it.country?.alpha2Code == cnc
        }

        val alpha2 = config?.country?.alpha2Code.orEmpty()
        val facilityId = AppUtils.findEcommerceFacilityId(countryConfigs, alpha2)

        // The facility id is saved on every call, whether or not a config matched.
        prefManager.saveFacilityId(facilityId)

        request.countryAlpha2 = alpha2
        request.countryCode = config?.country?.callingCode.orEmpty()
        request.facilityId = facilityId

        // The stored config is replaced only on a match, so a failed lookup leaves the previous
        // one in place.
        config?.let {
            prefManager.putObject("country_config", it)
        }
    }

    /**
     * Only the confirm check passes showError true, so recomputing the button state can put a
     * mismatch error on the confirm field while the other fields stay quiet.
     */
    fun updateSignupButtonState() {
        val hasFirstName = !request.firstName.isNullOrBlank()
        val hasLastName = !request.lastName.isNullOrBlank()
        val validEmail = validateEmail(request.email.orEmpty(), false)
        // This check must stay before the country and facility checks, because a valid number runs
        // updateCountryConfig, which fills countryAlpha2, countryCode and facilityId.
        val validPhone = validatePhoneNumber(request.phoneNumber.orEmpty(), false)
        val hasDob = !request.dob.isNullOrBlank()
        val hasCountry = !request.countryAlpha2.isNullOrBlank()
        val hasCode = !request.countryCode.isNullOrBlank()
        val hasGender = !request.gender.isNullOrBlank()
        val hasPatient = !request.patientTypeId.isNullOrBlank()
        val hasFacility = !request.facilityId.isNullOrBlank()

        // Because && short-circuits, an invalid password skips checkPasswordMatch, so the confirm
        // field's error is not updated on that pass.
        val validPwd = validatePassword(request.password.orEmpty(), false) &&
                checkPasswordMatch(binding.etConfirmPassword.text.toString(), true)

        binding.btnSignUp.isEnabled =
            hasFirstName && hasLastName && validEmail && validPhone &&
                    hasDob && hasCountry && hasCode && hasGender &&
                    hasPatient && validPwd && hasFacility

    }

    // -------------------------------------------------------
    // Companion object
    // -------------------------------------------------------
    companion object {

        const val defaultValue = 0

        /**
         * Always shows the dialog with res.message first. Then, for each error key, it marks every
         * collected view whose tag matches.
         */
        fun handleSignUpResult(fragment: SignUpFragment, res: ApiResult<*>) {
            // Show generic error
            fragment.showError(res.message)

            AppLog.debug("error data => ${res.errors}")

            val errors = res.errors

            // Error data of any type other than a mutable map is ignored after the dialog.
            if (errors is MutableMap<*, *>) {

                // Collect all views recursively
                val allViews = fragment.collectViews(fragment.binding.llParent)

                for (key in errors.keys) {

                    for (view in allViews) {

                        // Views without a tag can never match a key.
                        val tag = view.tag ?: continue

                        // Case-insensitive containment match in either direction (tag <-> key)
                        val tagString = tag.toString()
                        val keyString = key?.toString().orEmpty()

                        // Matching works either way, ignoring case: key "email" matches tag
                        // "etEmail", and key "first_name_value" matches tag "first_name".
                        val matches =
                            tagString.contains(keyString, ignoreCase = true) ||
                                    keyString.contains(tagString, ignoreCase = true)

                        if (!matches) continue

                        // PROCESS ONLY TEXT INPUTS
                        if (view is TextInputEditText) {
                            // The map is read with the key's string form, and the value's text is
                            // trimmed before it is shown.
                            val msg = StringUtils.trim(errors[keyString].toString())
                            NavControllerHelper.setInputError(view, msg)
                            // Each marked input disables the button until the next state recompute
                            // enables it again.
                            fragment.binding.btnSignUp.isEnabled = false
                        }
                    }
                }
            }
        }
    }
}
