package app.dashboard

import app.analytics.AnalyticsTracker
import app.tracking.EventTracking

class WalletBalanceAction(
    private val analytics: AnalyticsTracker?
) : () -> Unit {
    
    override fun invoke() {
        // With a null tracker, invoking does nothing and no event is recorded.
        analytics?.let { EventTracking.trackEvent(it, "Wallet balance") }
    }
}
