/*
 * Navigation action to the pin screen that carries the entered OTP; each read of arguments builds
 * a new bundle holding the code under "otp".
 */
package app.otp

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velremex.mutti.R

data class ActionOtpToPinFragment(
    val otp: String
) : NavDirections {
    override val actionId: Int = R.id.action_OTPFragment_to_pinFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("otp", this.otp)
            return result
        }

    override fun toString(): String = "ActionOTPFragmentToPinFragment(otp=$otp)"
}
