/*
 * Local scope backed by one element. It matches only that element's key and returns that element's
 * value. Asking it for any other key fails the check.
 */
package modifierlocal

import app.codec.AbstractCodec

internal class SingleElementLocalNode(
    var element: ModifierLocalElement<*>,
) : AbstractCodec() {
    @Suppress("UNCHECKED_CAST")
    override fun <T> decodeTagged(key: ModifierLocal<T>): T {
        check(key == element.key)
        return element.value as T
    }

    override fun matchesType(key: ModifierLocal<*>): Boolean =
        key == element.key
}
