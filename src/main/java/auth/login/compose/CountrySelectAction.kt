package auth.login.compose

import androidx.compose.runtime.MutableState
import com.velremex.designsystem.ui.widgets.countrypicker.Country

/**
 * Una clase que se encarga de notificar la selección de un país.
 * Llama al callback onCountrySelected con el país seleccionado
 * y cierra el desplegable.
 */
class CountrySelectAction(
    private val onCountrySelected: (Country) -> Unit,
    private val country: Country,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The callback runs while the dropdown is still expanded, and the dropdown is closed only
        // afterwards.
        onCountrySelected(country)
        expanded.value = false
    }
}
