/*
 * Reads the required pinState navigation argument out of a Bundle into a typed args object, and
 * throws when the value is missing, null or of an unsupported type.
 */
package auth.login.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velremex.authentication.PinState
import java.io.Serializable

/**
 * Navigation arguments of the login screen, carrying the PinState.
 *
 */
data class LoginFragmentArgs(
    val pinState: PinState
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader before reading, so that the custom PinState value can be
            // unparceled.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("pinState")) {
                throw IllegalArgumentException("Required argument \"pinState\" is missing and does not have an android:defaultValue")
            }
            // Checks the PinState type itself, not the bundle contents, and throws unless PinState
            // is Parcelable or Serializable.
            if (!Parcelable::class.java.isAssignableFrom(PinState::class.java) && !Serializable::class.java.isAssignableFrom(
                    PinState::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    PinState::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null fails here, separately from the missing-key
            // check above.
            @Suppress("UNCHECKED_CAST") val pinState =
                bundle.get("pinState") as PinState?
                    ?: throw IllegalArgumentException("Argument \"pinState\" is marked as non-null but was passed a null value.")
            return LoginFragmentArgs(
                pinState
            )
        }
    }
}
