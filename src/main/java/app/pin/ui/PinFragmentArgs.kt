/*
 * Typed navigation arguments for the PIN screen, holding one required otp string read from a
 * Bundle.
 */
package app.pin.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PinFragmentArgs(
    val otp: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinFragmentArgs {
            // Sets the loader the Bundle uses when unparcelling its values.
            bundle.setClassLoader(PinFragmentArgs::class.java.classLoader)
            val otp: String?
            if (bundle.containsKey("otp")) {
                otp = bundle.getString("otp")
                if (otp == null) {
                    throw IllegalArgumentException("Argument \"otp\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue")
            }
            return PinFragmentArgs(
                otp
            )
        }
    }
}
