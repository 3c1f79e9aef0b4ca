/*
 * Hand-written NavDirections for one fixed action, so it can be passed straight to a
 * NavController's navigate.
 */
package app.ui.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velremex.authentication.PinState
import com.velremex.mutti.R

/** Fingerprint enrollment to the PIN pad in the given state. */
data class PinStateDestination(val pinState: PinState) : NavDirections {
    override val actionId: Int = R.id.action_fingerprintEnrollmentFragment_to_loginFragment

    /**
     * A new Bundle is built on each read, and the target screen must read the state under the same
     * key.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("pinState", pinState) }
}
