/*
 * Zero-argument callback reporting a loyalty-point analytics event; with a null tracker, invoking
 * it does nothing.
 */
package app.dashboard

import app.analytics.AnalyticsTracker
import app.analytics.trackEvent

/**
 * Tracks the "Loyalty point" event.
 */
class LoyaltyPointAction(
    private val analytics: AnalyticsTracker?
) : () -> Unit {
    override fun invoke() {
        analytics?.let { it.trackEvent("Loyalty point") }
    }
}
