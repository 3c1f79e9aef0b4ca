/*
 * Modifier element that supplies one value for one keyed modifier local.
 */
package modifierlocal

import androidx.compose.ui.Modifier

internal interface ModifierLocalElement<T : Any> : Modifier.Element {
    val key: ModifierLocalWithDefault<T>
    val value: T
}
