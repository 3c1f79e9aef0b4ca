/*
 * Holds the required ProgramUI navigation argument and rebuilds it from a Bundle. fromBundle first
 * points the bundle at this class's class loader, then requires the "program" key to be present.
 * ProgramUI must be Parcelable or Serializable, and the stored value must be non-null. Any other
 * case throws. Equality and hashing depend only on program, so two args with equal programs
 * compare equal.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velremex.mutti.models.ui.ProgramUI
import java.io.Serializable

class RegistrationFormFragmentArgs(
    val program: ProgramUI
) : NavArgs {

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationFormFragmentArgs {
            // Set before any read so the ProgramUI class can be resolved when the bundle's
            // contents are unmarshalled.
            bundle.classLoader = RegistrationFormFragmentArgs::class.java.classLoader
            val __program : ProgramUI?
            if (bundle.containsKey("program")) {
                if (Parcelable::class.java.isAssignableFrom(ProgramUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                    // bundle.get is the untyped, deprecated getter, hence the suppression above.
                    // The nullable cast lets a stored null through to the check below, while a
                    // value of another type fails here with ClassCastException.
                    __program = bundle.get("program") as ProgramUI?
                } else {
                    throw UnsupportedOperationException(ProgramUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__program == null) {
                    throw IllegalArgumentException("Argument \"program\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key is always an error rather than a
                // fallback.
                throw IllegalArgumentException("Required argument \"program\" is missing and does not have an android:defaultValue")
            }
            return RegistrationFormFragmentArgs(__program)
        }
    }

    override fun toString(): String {
        return "RegistrationFormFragmentArgs(program=$program)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RegistrationFormFragmentArgs
        if (program != other.program) return false

        return true
    }

    override fun hashCode(): Int {
        var result = program.hashCode()
        return result
    }
}
