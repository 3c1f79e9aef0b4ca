/*
 * Wraps one FormAction as a navigation direction toward the camera screen, pairing a fixed
 * destination action id with argument Bundles built on demand. The arguments getter stores the
 * action under the key "formAction", as a Parcelable when the FormAction class implements
 * Parcelable, otherwise as a Serializable. It throws if the class implements neither. Equality and
 * hashing depend only on formAction.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.mutti.R
import com.velremex.mutti.ui.fragments.programs.registration.models.FormAction
import java.io.Serializable

class ActionRegistrationFormToCameraFragment(
    val formAction: FormAction
) : NavDirections {

    override val actionId: Int = R.id.action_registrationFormFragment_to_cameraFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        // The getter builds a new Bundle on every read of arguments, so two reads return separate
        // objects.
        val result = Bundle()
        // The check is on the FormAction class, not the instance, so every read takes the same
        // branch; Parcelable is tried first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FormAction::class.java)) {
            result.putParcelable("formAction", formAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormAction::class.java)) {
            result.putSerializable("formAction", formAction as Serializable)
        } else {
            // This throws on each read of arguments, not at construction.
            throw UnsupportedOperationException(FormAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun toString(): String {
        return "ActionRegistrationFormFragmentToCameraFragment(formAction=$formAction)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ActionRegistrationFormToCameraFragment
        if (formAction != other.formAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = formAction.hashCode()
        return result
    }
}
