/*
 * Reads the verify screen's navigation arguments, a signup phone number and a country code, from a
 * Bundle.
 */
package app.authentication.verify

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyFragmentArgs(
    val signupPhoneNumber: String?,
    val countryCode: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyFragmentArgs {
            // Sets the class loader before any read so the bundle unmarshals its contents with
            // this class's loader.
            bundle.classLoader = VerifyFragmentArgs::class.java.classLoader
            val __signupPhoneNumber : String?
            if (bundle.containsKey("signupPhoneNumber")) {
                __signupPhoneNumber = bundle.getString("signupPhoneNumber")
            } else {
                throw IllegalArgumentException("Required argument \"signupPhoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __countryCode : String?
            if (bundle.containsKey("countryCode")) {
                __countryCode = bundle.getString("countryCode")
            } else {
                throw IllegalArgumentException("Required argument \"countryCode\" is missing and does not have an android:defaultValue")
            }
            return VerifyFragmentArgs (__signupPhoneNumber, __countryCode)
        }
    }
}
