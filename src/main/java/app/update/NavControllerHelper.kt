/*
 * Static helpers, callable from Java, for fragments: finding the navigation controller, showing or
 * clearing an input error, making a view visible, and forwarding analytics events.
 */
package app.update

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import com.google.android.material.textfield.TextInputLayout

/** Navigation, field-error and tracking shortcuts for fragments. */
object NavControllerHelper {
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** Shows the message as the field's error; null clears it. */
    @JvmStatic
    fun setInputError(view: View, message: String?) {
        // Only these two view types can show an error. Any other view is left unchanged without
        // notice.
        when (view) {
            is TextInputLayout -> view.error = message
            is TextView -> view.error = message
        }
    }

    @JvmStatic
    fun showSuccess(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun trackEvent(tracker: AnalyticsTracker?, name: String) = app.analytics.trackEvent(tracker, name)

    /** Tracks a duration or a count under "value". */
    @JvmStatic
    fun trackDuration(tracker: AnalyticsTracker?, name: String, value: Long) {
        // A null tracker skips the event.
        tracker?.track(name, mapOf("value" to value))
    }
}
