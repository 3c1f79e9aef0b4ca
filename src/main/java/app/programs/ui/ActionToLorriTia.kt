/*
 * Describes a navigation action from the programs screen to the LorriTia screen, carrying one
 * ProgramUI. The arguments getter builds a new Bundle each time it is read, storing the program
 * under the key "program".
 */
package app.programs.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramUI
import java.io.Serializable

data class ActionToLorriTia(val program: ProgramUI) : NavDirections {
    override val actionId = R.id.action_programsFragment_to_lorriTiaFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both is stored as Parcelable.
            // A type that implements neither throws when arguments is read, not when the action is
            // built.
            if (Parcelable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                result.putParcelable("program", this.program as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                result.putSerializable("program", this.program as Serializable)
            } else {
                throw UnsupportedOperationException(ProgramUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun toString() = "ActionProgramsFragmentToLorriTiaFragment(program=$program)"
}
