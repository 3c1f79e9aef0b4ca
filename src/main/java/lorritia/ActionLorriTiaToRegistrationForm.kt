/*
 * Builds the navigation action that carries a ProgramUI from the LorriTia screen to the
 * registration form. The arguments getter packs the program into a new Bundle under the key
 * "program" each time it is read.
 */
package lorritia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramUI
import java.io.Serializable

data class ActionLorriTiaToRegistrationForm(
    val program: ProgramUI,
) : NavDirections {
    override val actionId: Int = R.id.action_lorriTiaFragment_to_registrationFormFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the ProgramUI class, not on the instance, so the same branch is
            // taken on every call; if the class is both Parcelable and Serializable, Parcelable
            // wins.
            if (Parcelable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                result.putParcelable("program", this.program as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                result.putSerializable("program", this.program as Serializable)
            } else {
                // Reached only when ProgramUI implements neither interface, in which case every
                // navigation with this action throws.
                throw UnsupportedOperationException(ProgramUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
