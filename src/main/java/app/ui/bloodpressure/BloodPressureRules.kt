package app.ui.bloodpressure

import app.util.pairStatus

/** The localized level of a blood pressure reading (see app.util.pressureLevel). */
fun interpretReading(systolic: Int, diastolic: Int): String = pairStatus(systolic, diastolic)
