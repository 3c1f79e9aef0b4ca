/*
 * Holds a picked date and time as plain fields, each defaulting to zero.
 */
package app.ui.pickers

data class PickerResult(
    val day: Int = 0,
    val month: Int = 0,
    val year: Int = 0,
    val hour: Int = 0,
    val minute: Int = 0
)
