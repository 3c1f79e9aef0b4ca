/*
 * Builds the navigation step from the verify screen to the password-verification screen, carrying
 * the patient and auth type. The arguments getter packs both into a new Bundle under "patient" and
 * "authType", choosing Parcelable or Serializable storage by checking the declared classes at
 * runtime.
 */
package app.authentication.verify

import android.os.Bundle
import android.os.Parcelable
import com.velremex.authentication.AuthType
import com.velremex.authentication.models.Patient
import com.velremex.mutti.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToPasswordVerificationAction(
    val patient: Patient?,
    val authType: AuthType
) : NavDirections {
    override val actionId: Int = R.id.action_verifyFragment_to_passwordVerificationFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check is on the declared Patient class, not the value, so a null patient is
            // still stored as null in whichever branch applies.
            if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
                result.putParcelable("patient", this.patient as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                result.putSerializable("patient", this.patient as Serializable?)
            } else {
                // Thrown on every read of arguments when Patient is neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(Patient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // There is no else branch here, so an AuthType that is neither type is left out of the
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
                result.putParcelable("authType", this.authType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
                result.putSerializable("authType", this.authType as Serializable)
            }
            return result
        }
}
