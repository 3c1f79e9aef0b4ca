/*
 * Adapts a country pick into onSelect, pairing the phone number in state with the picked country's
 * code.
 */
package app.prescription.ui

import com.velremex.designsystem.ui.widgets.countrypicker.Country

class CountrySelectionHandler(
    private val onSelect: (String, String) -> Unit,
    private val state: UserData
) : (Country) -> Unit  {

    override fun invoke(country: Country) {
        onSelect(state.phoneNumber, country.code)
    }

}
