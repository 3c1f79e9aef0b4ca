/*
 * Node that reads modifier locals and exposes the local scope it holds.
 */
package modifierlocal

import app.codec.AbstractCodec

interface ModifierLocalNode : ModifierLocalReader, m2.h_2 {
    val localScope: AbstractCodec

}
