/*
 * Navigation action from the home screen to the view-all destination, carrying one string argument
 * that is packed into a new Bundle on each read.
 */
package app.home.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velremex.mutti.R

internal data class ActionHomeFragmentToViewAllFragment(val testType: String) : NavDirections {
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("testType", testType)
            return bundle
        }
    override val actionId: Int get() = R.id.action_homeFragment_to_viewAllFragment
}
