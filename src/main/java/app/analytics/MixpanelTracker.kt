package app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import config.AppConfig
import errors.NotInitializedException

/**
 * Construction throws NotInitializedException when AppConfig.coreSettings is null; without a
 * client, events are silently dropped.
 */
class MixpanelTracker(context: Context) : AnalyticsTracker {

    // Null when no token is configured or the app lacks the INTERNET permission
    private val mixpanel = (AppConfig.coreSettings ?: throw NotInitializedException()).mixpanelConfiguration.token?.let {
        MixpanelAPI.getInstance(context, it)
    }

    override fun track(name: String, props: Map<String, Any?>) {
        mixpanel?.trackMap(name, props)
    }
}
