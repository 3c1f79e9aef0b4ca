/*
 * A closed set of history screen states, so a when over them can be exhaustive. Only Message
 * carries data.
 */
package app.ui.state

/** What the history screen shows: its readings (Initial, Loaded), a refresh running, or a refresh message. */
sealed class HistoryState {
    class Initial : HistoryState()
    object Loading : HistoryState()
    object Loaded : HistoryState()
    data class Message(val message: String) : HistoryState()
}
