/*
 * Keeps the attaching context as its ActivityHelper host and, on each resume, writes the current
 * navigation route to shared preferences. Navigation lookup is wrapped so that a failure yields
 * null instead of an exception.
 */
package app.ui

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import app.update.NavControllerHelper

open class CurrentPageFragment : CoreFragment() {
    @JvmField
    var host: ActivityHelper? = null

    /** The same host, under the name most callers use. */
    val activityHelper: ActivityHelper?
        get() = host

    override fun onAttach(context: Context) {

        super.onAttach(context)
        // Attachment fails at once with a RuntimeException when the context does not implement
        // ActivityHelper.
        if (context is ActivityHelper)
            this.host = context
        else
            throw RuntimeException(
                "$context must implement FragmentHelper"
            )
    }

    override fun onResume() {
        super.onResume()
        findNavHost(this)?.apply {
            val dest = currentDestination
            val route = dest?.route
            val edit = requireContext().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE).edit()

            // With no destination or route, route is null and toString() stores the text null
            // rather than leaving the key unset.
            edit.putString("current_page", route.toString())
            edit.apply()
        }
    }
    fun findNavHost(fragment: Fragment = this): NavController? {
        var navHost: NavController? = null
        try {
            navHost = NavControllerHelper.findNavController(fragment)
        } catch (e: Exception) {
            // lookup failed; no controller is reported
        }
        return navHost
    }

    fun findNavControllerOrNull(fragment: Fragment = this): NavController? = findNavHost(fragment)
}
