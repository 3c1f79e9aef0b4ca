/*
 * Carries a PinState to the login destination as a navigation action, packing it into a new Bundle
 * under the key "pinState" each time arguments is read.
 */
package app.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.authentication.PinState
import com.velremex.mutti.R
import java.io.Serializable

data class ActionWelcomeFragmentToLoginFragment(
	val pinState: PinState
) : NavDirections {
	override val actionId: Int = R.id.action_welcomeFragment_to_loginFragment
	override val arguments: Bundle
		get() {
			val result = Bundle()
			// The check is on the declared PinState class, not on the runtime object. Parcelable
			// wins when both interfaces apply.
			if (Parcelable::class.java.isAssignableFrom(PinState::class.java)) {
				result.putParcelable("pinState", this.pinState as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(PinState::class.java)) {
				result.putSerializable("pinState", this.pinState as Serializable)
			} else {
				throw UnsupportedOperationException(PinState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}
}
