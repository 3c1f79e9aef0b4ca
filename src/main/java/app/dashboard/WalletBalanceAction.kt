/*
 * Zero-argument callback sending a wallet-balance analytics event; does nothing when the tracker
 * is null.
 */
package app.dashboard

import app.analytics.AnalyticsTracker
import app.analytics.trackEvent

class WalletBalanceAction(
    private val analytics: AnalyticsTracker?
) : () -> Unit {
    
    override fun invoke() {
        analytics?.let { it.trackEvent("Wallet balance") }
    }
}
