package app.dashboard

import app.analytics.AnalyticsTracker
import app.analytics.trackEvent

class LifetimeSavingsLambda(private val savings: AnalyticsTracker?) : () -> Unit  {
    override fun invoke() {
        // With no tracker, invoking does nothing.
        savings?.let {
            it.trackEvent("Lifetime savings")
        }
    }
}
