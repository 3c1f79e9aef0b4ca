/*
 * Builds the navigation action from password verification to login, passing a PinState in a fresh
 * Bundle under the key "pinState" each time arguments is read.
 */
package app.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.authentication.PinState
import com.velremex.mutti.R
import java.io.Serializable

data class ActionPasswordVerificationFragmentToLoginFragment(
    val pinState: PinState
) : NavDirections {
    override val actionId: Int = R.id.action_passwordVerificationFragment_to_loginFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the PinState class rather than the value, so every call takes the
            // same branch. A class that is neither Parcelable nor Serializable does not fail when
            // the action is built; it throws on each read of arguments.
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
}
