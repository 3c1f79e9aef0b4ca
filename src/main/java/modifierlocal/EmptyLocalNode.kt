/*
 * Local scope that matches no key, so reading any key from it throws.
 */
package modifierlocal

import app.codec.AbstractCodec

internal object EmptyLocalNode : AbstractCodec() {
    override fun matchesType(key: ModifierLocal<*>): Boolean = false
    override fun <T> decodeTagged(key: ModifierLocal<T>): T {
        error("")
    }
}
