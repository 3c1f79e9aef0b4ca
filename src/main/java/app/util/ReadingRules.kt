/*
 * The threshold checks return string resource ids, and the status helpers turn those ids into text
 * through the application held by CoreSettingsHolder. That holder must be set before any status
 * helper runs. Glucose text is converted to mmol/L first, so one set of thresholds covers both
 * units.
 */
package app.util

import android.text.TextUtils
import androidx.annotation.StringRes
import com.velremex.mutti.R
import startup.CoreSettingsHolder
import kotlin.math.roundToInt

/*
 * The health diary's reading rules: glucose level per test type (FPG fasting, PPG after a meal)
 * and unit, blood pressure level, and the mg/dL <-> mmol/L conversion (1 mmol/L = 18 mg/dL).
 */

private const val MG_DL_PER_MMOL_L = 18.0

/** Level of a glucose reading in mmol/L: low, normal, higher or acute. */
@StringRes
fun glucoseLevel(testType: String, mmolL: Double): Int {
    // Any test type other than exactly "PPG" uses the fasting thresholds. Example: 7.0 mmol/L is
    // normal after a meal (below 7.8) but acute when fasting (not below 7.0).
    val fasting = testType != "PPG"
    return when {
        mmolL < 3.9 -> R.string.low
        mmolL < (if (fasting) 5.6 else 7.8) -> R.string.normal
        mmolL < (if (fasting) 7.0 else 11.1) -> R.string.higher
        else -> R.string.acute
    }
}

/** Level of a glucose reading given as text in [unit] (mg/dL or mmol/L); ghost when not a number. */
@StringRes
fun glucoseLevel(testType: String, unit: String, value: String): Int {
    val number = value.trim().toDoubleOrNull() ?: return R.string.ghost
    // Example: "100" mg/dL is about 5.56 mmol/L, which is below 5.6, so normal when fasting. Any
    // unit other than exactly "mg/dL" is treated as mmol/L.
    return glucoseLevel(testType, if (isMgDl(unit)) number / MG_DL_PER_MMOL_L else number)
}

/** Level of a blood pressure reading: low, normal, elevated, high (stage 1) or severe (stage 2). */
@StringRes
fun pressureLevel(systolic: Int, diastolic: Int): Int = when {
    // The low check comes first and wins for either field; then the highest band either field
    // reaches applies. Example: 118/95 is severe from the diastolic alone, while 88/95 is low.
    systolic < 90 || diastolic < 60 -> R.string.low
    systolic >= 140 || diastolic >= 90 -> R.string.severe
    systolic >= 130 || diastolic >= 80 -> R.string.high
    systolic >= 120 -> R.string.elevated
    else -> R.string.normal
}

/** Whether a typed pressure is a whole number in its field's range (systolic 70-250, diastolic 40-150 mmHg). */
fun pressureInRange(value: String, systolic: Boolean): Boolean {
    // Empty or decimal text such as "120.5" gives false. Surrounding spaces are allowed.
    val number = value.trim().toIntOrNull() ?: return false
    return if (systolic) number in 70..250 else number in 40..150
}

/** The value given in [unit] converted to the other glucose unit (mg/dL whole, mmol/L one decimal). */
fun convertValue(unit: String, value: String): String {
    val number = value.trim().toDoubleOrNull() ?: return value
    // Example: "100" mg/dL becomes "5.6", and "5.6" mmol/L becomes 100.8, rounded to "101". Text
    // that is not a number comes back unchanged.
    return if (isMgDl(unit)) String.format("%.1f", number / MG_DL_PER_MMOL_L)
    else (number * MG_DL_PER_MMOL_L).roundToInt().toString()
}

/** The localized glucose level (see [glucoseLevel]). */
fun resultStatus(testType: String, unit: String, result: String): String = text(glucoseLevel(testType, unit, result))

/** The localized blood pressure level (see [pressureLevel]). */
fun pairStatus(systolic: Int, diastolic: Int): String = text(pressureLevel(systolic, diastolic))

private fun isMgDl(unit: String) = TextUtils.equals(unit, "mg/dL")

private fun text(@StringRes id: Int): String = CoreSettingsHolder.coreSettings!!.application.getString(id)
