/*
 * Rebuilds the password verification screen's arguments from a Bundle. A "patient" key is
 * required, though its value may be null. "authType" falls back to AuthType.LOGIN when the key is
 * absent, but an explicit null is rejected. Both values are read with the untyped Bundle.get and
 * then cast, so a value of the wrong type under either key fails with a ClassCastException.
 */
package app.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velremex.authentication.AuthType
import com.velremex.authentication.models.Patient
import java.io.Serializable

data class PasswordVerificationFragmentArgs(
    val patient: Patient?,
    val authType: AuthType = AuthType.LOGIN
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordVerificationFragmentArgs {
            // The class loader is set before any get, so Parcelable values stored in the bundle
            // can be unparcelled with this app's classes.
            bundle.classLoader = PasswordVerificationFragmentArgs::class.java.classLoader
            val __patient : Patient?
            if (bundle.containsKey("patient")) {
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java) ||
                            Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    __patient = bundle.get("patient") as Patient?
                } else {
                    throw UnsupportedOperationException(Patient::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"patient\" is missing and does" +
                        " not have an android:defaultValue")
            }
            val __authType : AuthType?
            if (bundle.containsKey("authType")) {
                if (Parcelable::class.java.isAssignableFrom(AuthType::class.java) ||
                            Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
                    __authType = bundle.get("authType") as AuthType?
                    if (__authType == null) {
                        throw IllegalArgumentException("Argument \"authType\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(AuthType::class.java.name + " must implement" +
                            " Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __authType = AuthType.LOGIN
            }
            return PasswordVerificationFragmentArgs(__patient, __authType)
        }
    }
}
