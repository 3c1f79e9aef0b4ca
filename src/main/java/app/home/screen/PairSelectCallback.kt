/*
 * Ignores the Boolean it receives and reports the entry's label to onChange.
 */
package app.home.screen

import androidx.compose.ui.graphics.painter.Painter

internal class PairSelectCallback(private val onChange: (String) -> Unit, private val entry: Pair<String, Painter>) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        onChange(entry.first)
    }
}
