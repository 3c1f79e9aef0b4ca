/*
 * Builds a Navigator around one Fragment, whose logout wipes stored member data in a fixed order
 * before leaving the signed-in screens.
 */
package routing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.di.LaunchAuthenticationArgs
import app.preferences.SharedPrefsStore
import app.webview.CachedWebView
import com.velremex.authentication.navigation.AuthenticationEntryPoint
import navigation.Navigator

/** The navigator FragmentComponent builds for the signed-in screens, bound to [fragment]. */
class FragmentNavigator(
    private val prefManager: SharedPrefsStore,
    private val fragment: Fragment,
    private val cachedWebView: CachedWebView
) : Navigator {
    /** Forgets the member (everything in "mutti_sp") and the store page's data, then opens the welcome screen. */
    override fun logout() {
        // apply clears the in-memory preferences at once and writes to disk in the background, so
        // the following steps already see them empty.
        fragment.requireContext().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE).edit().clear().apply()
        cachedWebView.clearLocalStorage()
        // Navigation runs last, once both stores are cleared; requireContext above throws if the
        // fragment is no longer attached.
        fragment.findNavController().navigate(LaunchAuthenticationArgs(AuthenticationEntryPoint.Empty))
    }
}
