/*
 * Reading-and-date callback that ignores its arguments; it is used in previews.
 */
package app.hba1c

import java.util.Date

object NoOpDateCallback : (String, Date) -> Unit {
    override fun invoke(reading: String, date: Date) {
        // no-op
    }
}
