/*
 * Connects the sign-up form to SignUpFragment's state. Each field watcher copies its text into the
 * fragment's request, runs that field's check, and then has the fragment refresh the sign-up
 * button. CountriesHandler fills the country list, the picker and the patient type from the loaded
 * config.
 */
package signup

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.velremex.authentication.models.SignUpConfig
import com.velremex.authentication.ui.signUp.SignUpFragment
import com.velremex.mutti.R
import network.ApiResult
import network.Status

/** A sign-up field: each change goes into the request, is checked, and the button state follows. */
abstract class SignUpFieldWatcher(val fragment: SignUpFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * A null editable becomes an empty string, and the change is applied before the button
     * refresh, so the button sees the new value.
     */
    override fun afterTextChanged(editable: Editable?) {
        changed(editable?.toString().orEmpty())
        fragment.updateSignupButtonState()
    }

    abstract fun changed(text: String)
}

class FirstNameWatcher(fragment: SignUpFragment) : SignUpFieldWatcher(fragment) {
    override fun changed(text: String) {
        // The request keeps the trimmed name, while the check gets the text as typed.
        fragment.request.firstName = text.trim()
        fragment.validateNotEmpty(text, fragment.binding.etFirstName, fragment.getString(R.string.first_name))
    }
}

class LastNameWatcher(fragment: SignUpFragment) : SignUpFieldWatcher(fragment) {
    override fun changed(text: String) {
        fragment.request.lastName = text.trim()
        fragment.validateNotEmpty(text, fragment.binding.etLastName, fragment.getString(R.string.last_name))
    }
}

class EmailWatcher(fragment: SignUpFragment) : SignUpFieldWatcher(fragment) {
    override fun changed(text: String) {
        // Email is trimmed both for storing and for checking, so the check never sees leading or
        // trailing spaces.
        fragment.request.email = text.trim()
        fragment.validateEmail(text.trim(), true)
    }
}

class PhoneNumberWatcher(fragment: SignUpFragment) : SignUpFieldWatcher(fragment) {
    override fun changed(text: String) {
        fragment.request.phoneNumber = text.trim()
        fragment.validatePhoneNumber(text.trim(), true)
    }
}

class PasswordWatcher(fragment: SignUpFragment) : SignUpFieldWatcher(fragment) {
    override fun changed(text: String) {
        // The password is kept untrimmed, so spaces count as part of it.
        fragment.request.password = text
        fragment.validatePassword(text, true)
    }
}

class ConfirmPasswordWatcher(fragment: SignUpFragment) : SignUpFieldWatcher(fragment) {
    override fun changed(text: String) {
        // Confirmation writes nothing to the request; it only runs checkPasswordMatch.
        fragment.checkPasswordMatch(text, true)
    }
}

/** The country configs and patient type: the picker offers those countries; failure shows the error. */
class CountriesHandler(private val fragment: SignUpFragment) : Observer<ApiResult<SignUpConfig>> {
    override fun onChanged(value: ApiResult<SignUpConfig>) {
        when (value.status) {
            Status.LOADING -> fragment.host?.showLoading()
            Status.SUCCESS -> {
                fragment.host?.hideLoading()
                // A success without data hides the spinner and stops, keeping any earlier
                // countries.
                val config = value.data ?: return
                // Clearing before adding replaces the list on a repeat load instead of appending
                // to it.
                fragment.countryConfigs.clear()
                fragment.countryConfigs.addAll(config.eCommerceCountries)
                fragment.request.patientTypeId = config.patientType?.id
                // Countries without an alpha2Code are dropped, and when none are left the picker
                // keeps its current countries.
                val codes = config.eCommerceCountries.mapNotNull { it.country?.alpha2Code }
                if (codes.isNotEmpty()) {
                    // Codes are joined and lower-cased, so GH and NG become gh,ng, while the
                    // default country is set from the first code as given.
                    fragment.binding.ccp.setCustomMasterCountries(codes.joinToString(",").lowercase())
                    fragment.binding.ccp.setCountryForNameCode(codes.first())
                }
                // These run even when no codes were found, so the config and the button state
                // follow the new data either way.
                fragment.updateCountryConfig()
                fragment.updateSignupButtonState()
            }
            Status.ERROR -> {
                fragment.host?.hideLoading()
                fragment.showError(value.message)
            }
            else -> {}
        }
    }
}
