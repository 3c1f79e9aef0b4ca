package auth.login.compose

import com.velremex.designsystem.ui.widgets.countrypicker.Country

/**
 * Una función que mapea un índice a un elemento mediante
 * un bloque.
 *
 * @param block El bloque que se aplicará al elemento.
 * @param items La lista de elementos.
 */
class IndexedItemMapper(
    private val block: (Country) -> Any?,
    private val items: List<Country>
) : (Int) -> Any? {
    /**
     * index must be in 0 until items.size, or the list access throws.
     */
    override fun invoke(index: Int): Any? = block(items[index])
}
