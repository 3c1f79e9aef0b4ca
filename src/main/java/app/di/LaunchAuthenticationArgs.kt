/*
 * Navigation directions that open the authentication module, putting the chosen entry point into
 * the argument bundle under the key "entryPoint".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.authentication.navigation.AuthenticationEntryPoint
import com.velremex.mutti.R
import java.io.Serializable

data class LaunchAuthenticationArgs(
    val entryPoint: AuthenticationEntryPoint
) : NavDirections {
    override val actionId: Int = R.id.launch_authentication_module

    /**
     * A new bundle is built on each read; the branch depends on the declared type, not the runtime
     * value, so every entry point takes the same branch.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // Parcelable; a type that implements neither makes every read throw.
            if (Parcelable::class.java.isAssignableFrom(AuthenticationEntryPoint::class.java)) {
                bundle.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AuthenticationEntryPoint::class.java)) {
                bundle.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                throw UnsupportedOperationException(AuthenticationEntryPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    override fun toString(): String = "LaunchAuthenticationModule(entryPoint=$entryPoint)"
}
