/*
 * Rebuilds the LorriTia screen's required ProgramUI argument from either a Bundle or a
 * SavedStateHandle. Both factories check in the same order that the key "program" is present, that
 * ProgramUI is Parcelable or Serializable, and that the stored value is not null. Each failed
 * check throws, so neither factory returns without a program.
 */
package lorritia

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.velremex.mutti.models.ui.ProgramUI
import java.io.Serializable

/**
 * Arguments for LorriTiaFragment. "program" is required and never null once built.
 */
data class LorriTiaFragmentArgs(
    val program: ProgramUI,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorriTiaFragmentArgs {
            // Setting the class loader before any read lets the bundle unparcel ProgramUI with the
            // app's classes; without it, reading a custom Parcelable can fail to find the class.
            bundle.classLoader = LorriTiaFragmentArgs::class.java.classLoader
            val __program : ProgramUI?
            if (bundle.containsKey("program")) {
                if (Parcelable::class.java.isAssignableFrom(ProgramUI::class.java) ||
                                Serializable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                    // bundle.get returns Any?, so a stored value of another type makes this cast
                    // throw ClassCastException instead of giving null.
                    __program = bundle.get("program") as ProgramUI?
                } else {
                    throw UnsupportedOperationException(ProgramUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null ends up here, which is a different error
                // from the missing key handled below.
                if (__program == null) {
                    throw IllegalArgumentException("Argument \"program\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"program\" is missing and does not have an android:defaultValue")
            }
            // Past the null check __program is smart-cast to ProgramUI, so it fits the non-null
            // constructor parameter.
            return LorriTiaFragmentArgs(__program)
        }

        /**
         * Reads the same argument from a SavedStateHandle; unlike fromBundle, no class loader is
         * set before reading.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LorriTiaFragmentArgs {
            val __program : ProgramUI?
            if (savedStateHandle.contains("program")) {
                if (Parcelable::class.java.isAssignableFrom(ProgramUI::class.java) ||
                                Serializable::class.java.isAssignableFrom(ProgramUI::class.java)) {
                    __program = savedStateHandle.get("program")
                } else {
                    throw UnsupportedOperationException(ProgramUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__program == null) {
                    throw IllegalArgumentException("Argument \"program\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"program\" is missing and does not have an android:defaultValue")
            }
            return LorriTiaFragmentArgs(__program)
        }
    }
}
