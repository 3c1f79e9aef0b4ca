package app.helpers

import android.content.Context
import app.util.glucoseLevel

/** The localized level of a glucose reading (see app.util.glucoseLevel). */
fun interpretReading(context: Context, testType: String, unit: String, value: String): String =
    context.getString(glucoseLevel(testType, unit, value))
