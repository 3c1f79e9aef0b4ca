/*
 * Sealed with object cases, so a when over them can be exhaustive without an else branch.
 */
package lorritia

/**
 * One-off events of the LorriTia screen for its fragment; none carries data.
 */
sealed class LorriTiaEvent {
    object OpenRegistrationForm : LorriTiaEvent()
    object OpenDialer : LorriTiaEvent()
    object NavigateBack : LorriTiaEvent()
}
