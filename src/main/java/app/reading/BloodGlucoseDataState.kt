/*
 * Immutable snapshot of the reading form: entered text, chosen date, error flag.
 */
package app.reading

import java.util.Date

data class BloodGlucoseDataState(
    val glucoseReading: String = "",
    val date: Date? = null,
    val hasError: Boolean = false
)
