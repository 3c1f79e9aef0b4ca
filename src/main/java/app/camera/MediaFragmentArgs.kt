/*
 * Builds navigation arguments from a Bundle. The "formAction" key is required and must hold a
 * non-null FormAction; otherwise IllegalArgumentException is thrown.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velremex.mutti.ui.fragments.programs.registration.models.FormAction
import java.io.Serializable

data class MediaFragmentArgs(
    val formAction: FormAction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaFragmentArgs {
            // Set before any value is read, so a Parcelable FormAction can be unmarshalled with
            // the app's classes.
            bundle.classLoader = MediaFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("formAction")) {
                throw IllegalArgumentException("Required argument \"formAction\" is missing and does not have an android:defaultValue")
            }
            // Runtime guard: FormAction must be Parcelable or Serializable; otherwise
            // UnsupportedOperationException is thrown.
            if (!Parcelable::class.java.isAssignableFrom(FormAction::class.java) && !Serializable::class.java.isAssignableFrom(FormAction::class.java)) {
                throw UnsupportedOperationException(FormAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // A key that is present but holds null passes the containsKey check above and is
                // rejected here.
                val formAction = bundle["formAction"] as FormAction?
                    ?: throw IllegalArgumentException("Argument \"formAction\" is marked as non-null but was passed a null value.")
                return MediaFragmentArgs(formAction)
            }
        }
    }
}
