/*
 * Navigation action from the PIN screen to the login screen that carries one PinState under the
 * key "pinState"; actionId picks the route, and arguments builds the Bundle handed to the
 * destination.
 */
package app.pin.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.authentication.PinState
import com.velremex.mutti.R
import java.io.Serializable

data class ActionPinToLogin(
    val pinState: PinState
) : NavDirections {
    override
    val actionId: Int get() = R.id.action_pinFragment_to_loginFragment

    override
    val arguments: Bundle get() {
        val result = Bundle()
        // The check runs against PinState's class at runtime, so Parcelable wins if both
        // interfaces apply, and any other type throws instead of being sent.
        if (Parcelable::class.java.isAssignableFrom(PinState::class.java)) {
            result.putParcelable("pinState", this.pinState as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinState::class.java)) {
            result.putSerializable("pinState", this.pinState as Serializable)
        } else {
            throw UnsupportedOperationException(PinState::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String = "ActionPinFragmentToLoginFragment(pinState=$pinState)"
}
