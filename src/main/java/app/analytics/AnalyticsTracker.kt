/*
 * Every helper here ends in the interface's single track call, adding an empty property map when
 * none is given; the info-clicked helpers fix the event name.
 */
package app.analytics

/** Sends a named event with its properties to an analytics service. */
interface AnalyticsTracker {
    fun track(name: String, props: Map<String, Any?>)
}

fun AnalyticsTracker.trackEvent(name: String) = track(name, emptyMap())

/** Tracks the event when there is a tracker. */
@JvmName("trackEventOf")
fun trackEvent(tracker: AnalyticsTracker?, name: String) {
    tracker?.trackEvent(name)
}

fun AnalyticsTracker.logEvent(evtName: String, paramsToAdd: Map<String, Any?> = emptyMap()) =
    track(evtName, paramsToAdd)

/** Tracks a duration or a count under "value". */
fun AnalyticsTracker.trackTimeSpent(name: String, value: Long) = track(name, mapOf("value" to value))

fun AnalyticsTracker.trackLifetimeSavingsInfoClicked() = trackEvent("Lifetime savings")

fun AnalyticsTracker.trackWalletBalanceInfoClicked() = trackEvent("Wallet balance")

fun AnalyticsTracker.trackLoyaltyPointsInfoClicked() = trackEvent("Loyalty point")
