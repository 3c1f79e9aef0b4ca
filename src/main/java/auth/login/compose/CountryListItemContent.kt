package auth.login.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.velremex.designsystem.ui.widgets.countrypicker.Country
import app.ui.pickers.LayoutSpacers

/**
 * Clase que se encarga de renderizar un item en una lista de países.
 *
 * @param items La lista de elementos.
 * @param onCountrySelected Lambda que se ejecutará cuando se seleccione un país.
 * @param expanded El estado del desplegable.
 */
class CountryListItemContent(
    private val items: List<Country>,
    private val onCountrySelected: (Country) -> Unit,
    private val expanded: MutableState<Boolean>
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val country = items[index]

        // Keyed on all three inputs, so the click action keeps the same instance across
        // recompositions until one of them changes.
        val lambda = remember(onCountrySelected, country, expanded) {
            CountrySelectAction(onCountrySelected, country, expanded)
        }

        CountryListItem(
            modifier = Modifier.clickable(onClick = lambda),
            country = country
        )
        // A fixed spacer of 2 follows every row, including the last.
        LayoutSpacers.spacerWidth(2)
    }
}
