/*
 * Turns a navigation arguments bundle into a typed args object holding the required "from" string,
 * and throws IllegalArgumentException when that string is missing or null.
 */
package app.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpFragmentArgs(
    val from: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpFragmentArgs {
            // The class loader is set before any lookup so the bundle can unpack its stored
            // values.
            bundle.setClassLoader(OtpFragmentArgs::class.java.classLoader)
            val __from : String?
            if (bundle.containsKey("from")) {
                __from = bundle.getString("from")
                // A "from" key that is present but holds null is rejected, just like a missing
                // key.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
            }
            return OtpFragmentArgs(__from)
        }
    }
}
