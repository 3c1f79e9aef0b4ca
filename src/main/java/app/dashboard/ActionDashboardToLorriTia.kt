/*
 * Navigation directions from the dashboard to the destination with action id
 * action_dashboardFragment_to_lorriTiaFragment, carrying one ProgramUI under the key "program".
 * The arguments getter builds a new Bundle each time it is read. Equality and hashing depend only
 * on program, so two instances with equal programs compare equal.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramUI
import java.io.Serializable

/**
 * A class that references a destination ID and arguments
 */
public class ActionDashboardToLorriTia(public val program: ProgramUI) : NavDirections {
  public override val actionId: Int = R.id.action_dashboardFragment_to_lorriTiaFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored as
      // Parcelable; if ProgramUI implements neither, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(ProgramUI::class.java)) {
        result.putParcelable("program", this.program as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProgramUI::class.java)) {
        result.putSerializable("program", this.program as Serializable)
      } else {
        throw UnsupportedOperationException(ProgramUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun toString(): String {
    return "ActionDashboardFragmentToLorriTiaFragment(program=$program)"
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionDashboardToLorriTia) return false
    if (this.program != other.program) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = program.hashCode()
    return result
  }
}
