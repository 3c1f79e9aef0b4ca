/*
 * Stores the picked country's code in the form state, then reports that code with the current
 * phone number.
 */
package app.authentication.verify

import com.velremex.designsystem.ui.widgets.countrypicker.Country

class CountrySelectionHandler(
    private val verifyDataState: VerifyDataState,
    private val onCountryPhoneChange: (String, String) -> Unit) : (Country) -> Unit {
    override fun invoke(country: Country) {
        verifyDataState.countryCode = country.code
        // Both values are read back from the state, so the callback gets the code just stored.
        onCountryPhoneChange(verifyDataState.countryCode, verifyDataState.phoneNumber)
    }
}
