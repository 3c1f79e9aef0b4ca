/*
 * Models the blood pressure form's events: systolic and diastolic text edits, a date change, and
 * submission.
 */
package app.ui.bloodpressure

import java.util.Date

sealed class BloodPressureInputChange {
    data class SystolicChange(val systolic: String) : BloodPressureInputChange()
    data class DiastolicChange(val diastolic: String) : BloodPressureInputChange()
    data class DateChange(val date: Date) : BloodPressureInputChange()
    object Submit : BloodPressureInputChange()
}
