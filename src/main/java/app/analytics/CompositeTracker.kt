/*
 * Logs each event's name and properties at debug level, then passes the event unchanged to every
 * wrapped tracker in argument order.
 */
package app.analytics

import logging.AppLog

class CompositeTracker(vararg val trackers: AnalyticsTracker): AnalyticsTracker {
    override fun track(name: String, props: Map<String, Any?>) {
        AppLog.debug("track event => $name")
        AppLog.debug("track event properties => $props")

        for(tracker in trackers) {
            tracker.track(name, props)
        }
    }
}
