/*
 * Click handler that logs a "Lifetime savings" analytics event, and does nothing when the tracker
 * is null.
 */
package app.dashboard

import app.analytics.AnalyticsTracker
import app.analytics.trackEvent

class LifetimeSavingsLambda(private val analytics: AnalyticsTracker?) : () -> Unit  {
    override fun invoke() {
        analytics?.let {
            it.trackEvent("Lifetime savings")
        }
    }
}
