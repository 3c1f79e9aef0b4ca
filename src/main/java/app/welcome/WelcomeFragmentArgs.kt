/*
 * Rebuilds the welcome screen's arguments from a Bundle, requiring a non-null entryPoint and
 * throwing when the key is absent or its value is null.
 */
package app.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velremex.authentication.navigation.AuthenticationEntryPoint
import java.io.Serializable

data class WelcomeFragmentArgs(
	val entryPoint: AuthenticationEntryPoint
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): WelcomeFragmentArgs {
			// The class loader is set before any read so the bundle can unmarshal the entryPoint
			// type.
			bundle.classLoader = WelcomeFragmentArgs::class.java.classLoader
			val __entryPoint : AuthenticationEntryPoint?
			if (bundle.containsKey("entryPoint")) {
				// Only the declared type is checked here; the stored value is then cast directly,
				// so a value of another type throws ClassCastException.
				if (Parcelable::class.java.isAssignableFrom(AuthenticationEntryPoint::class.java) ||
						Serializable::class.java.isAssignableFrom(AuthenticationEntryPoint::class.java)) {
					__entryPoint = bundle.get("entryPoint") as AuthenticationEntryPoint?
				} else {
					throw UnsupportedOperationException(AuthenticationEntryPoint::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__entryPoint == null) {
					throw IllegalArgumentException("Argument \"entryPoint\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"entryPoint\" is missing and does not have an android:defaultValue")
			}
			return WelcomeFragmentArgs(__entryPoint)
		}
	}
}
