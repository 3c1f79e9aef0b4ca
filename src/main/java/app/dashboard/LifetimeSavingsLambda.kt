package app.dashboard

import app.analytics.AnalyticsTracker
import app.tracking.track

class LifetimeSavingsLambda(private val savings: AnalyticsTracker?) : () -> Unit  {
    override fun invoke() {
        // With no tracker, invoking does nothing.
        savings?.let {
            track(it,"Lifetime savings")
        }
    }
}
