/*
 * Sends each event to Firebase Analytics, normalizing the name and copying every property pair
 * into a Bundle.
 */
package app.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.regex.Pattern

class FirebaseTracker(context: Context) : AnalyticsTracker {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun track(name: String, props: Map<String, Any?>) {
        val pattern = Pattern.compile("\\s+")
        // Whitespace runs collapse to one space, the ends are trimmed, and spaces become
        // underscores, so "  Open  lab tab " becomes "Open_lab_tab".
        val cleanName = pattern.matcher(name).replaceAll(" ").trim().replace(" ", "_")
        firebaseAnalytics.logEvent(cleanName, bundleOf(*props.entries.map {
            it.key to it.value
        }.toTypedArray()))
    }

}
