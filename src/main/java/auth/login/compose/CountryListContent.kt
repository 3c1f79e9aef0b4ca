package auth.login.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.velremex.designsystem.ui.widgets.countrypicker.Country

/**
 * Clase que se encarga de renderizar la lista de países en un LazyListScope.
 *
 * @param itemsState El estado de la lista de elementos.
 * @param items La lista de elementos.
 * @param onCountrySelected Lambda que se ejecutará cuando se seleccione un país.
 * @param expanded El estado del desplegable.
 */

class CountryListContent(
    private val itemsState: MutableState<List<Country>>,
    private val items: List<Country>,
    private val onCountrySelected: (Country) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val count: Int
) {
    operator fun LazyListScope.invoke() {
        // An empty filtered list falls back to the full list, so a search with no matches still
        // shows every country.
        val items = if (itemsState.value.isEmpty()) items else itemsState.value
        val block = CountryListItemContent(items, onCountrySelected, expanded)
        // With a null key, rows are identified by position. Every row also gets the same null
        // content type.
        this.items(
            count = items.size,
            key = null,
            contentType = IndexedItemMapper (NullKeyFunction, items),
            itemContent =
                { index ->
                block.run { this@items(index) }
                }
        )
    }
}
