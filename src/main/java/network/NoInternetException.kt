/*
 * An IOException whose fixed message makeApiRequest passes through unchanged.
 */
package network

import java.io.IOException

class NoInternetException : IOException() {
    override val message: String?
        get() = "No Internet Connection" +
                ", Turn on your data or wifi network"
}
