/*
 * The fourth independent process-wide c_2 slot, starting out null.
 */
package app.zaltedor

import b2.c_2

object RefHolderD {
    var instance: c_2? = null
}
