/*
 * Sealed, so a when over the events must handle NavigateBack.
 */
package feature

/** One-off events of the HbA1c screen for its fragment. */
sealed class Hba1cEvent {
    object NavigateBack : Hba1cEvent()
}
