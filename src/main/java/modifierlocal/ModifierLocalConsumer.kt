/*
 * Modifier element that is notified, through a reader, when modifier locals change.
 */
package modifierlocal

import androidx.compose.ui.Modifier

interface ModifierLocalConsumer : Modifier.Element {
    fun onModifierLocalChanged(modifierLocalReader: ModifierLocalReader)
}
