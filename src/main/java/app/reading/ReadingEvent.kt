/*
 * Input events that the reading screen sends to its view model's handleEvent.
 */
package app.reading

import java.util.Date

sealed class ReadingEvent {
    data class GlucoseReadingChange(val value: String) : ReadingEvent()
    data class DateChange(val date: Date) : ReadingEvent()
    object NoChange : ReadingEvent()
}
