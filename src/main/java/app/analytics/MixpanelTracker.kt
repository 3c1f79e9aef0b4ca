package app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import startup.CoreSettingsHolder
import errors.NotInitializedException

/**
 * Construction throws NotInitializedException when CoreSettingsHolder.coreSettings is null; without a
 * client, events are silently dropped.
 */
class MixpanelTracker(context: Context) : AnalyticsTracker {

    // Null when no token is configured or the app lacks the INTERNET permission
    private val mixpanel = (CoreSettingsHolder.coreSettings ?: throw NotInitializedException()).mixpanelConfiguration.token?.let {
        MixpanelAPI.getInstance(context, it)
    }

    override fun track(name: String, props: Map<String, Any?>) {
        mixpanel?.trackMap(name, props)
    }
}
