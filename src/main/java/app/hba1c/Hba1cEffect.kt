/*
 * Screen effects: continue, carrying the reading text and date, or dismissed.
 */
package app.hba1c

import java.util.Date

sealed class Hba1cEffect {
    data class ContinueClicked(val reading: String, val date: Date) : Hba1cEffect()
    object Dismissed : Hba1cEffect()
}
