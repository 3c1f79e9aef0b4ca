/*
 * Relays each picker country change to the sign-up fragment: its country config is refreshed
 * first, then the button state is recomputed.
 */
package callbacks

import com.hbb20.CountryCodePicker
import com.velremex.authentication.ui.signUp.SignUpFragment

/** The sign-up country picker: a new country updates the request's country fields and the button. */
class CountryChangeListener(private val fragment: SignUpFragment) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        fragment.updateCountryConfig()
        fragment.updateSignupButtonState()
    }
}
