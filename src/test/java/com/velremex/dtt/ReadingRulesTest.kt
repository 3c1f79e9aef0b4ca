/*
 * Calls the diary's reading functions directly, without an activity. It covers glucose levels per
 * meal timing and unit, unit conversion, blood-pressure levels and input ranges, and API date
 * handling. The date test depends on the default time zone, which the companion switches before
 * any test runs and restores after all of them.
 */
package com.velremex.dtt

import app.util.DateUtils
import app.util.convertValue
import app.util.glucoseLevel
import app.util.pressureInRange
import app.util.pressureLevel
import com.velremex.dtt.models.http.TestResult
import com.velremex.dtt.models.http.toTestEntity
import com.velremex.mutti.R
import java.util.Date
import java.util.TimeZone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The health diary's reading rules: glucose level per test type and unit, blood pressure. */
class ReadingRulesTest {
    @Test
    fun glucoseLevelDependsOnMealAndUnit() {
        // Fasting values step from low through normal and higher to acute as they rise.
        assertEquals(R.string.low, glucoseLevel("FPG", "mmol/L", "3.8"))
        assertEquals(R.string.normal, glucoseLevel("FPG", "mmol/L", "5.5"))
        assertEquals(R.string.higher, glucoseLevel("FPG", "mmol/L", "6.1"))
        assertEquals(R.string.acute, glucoseLevel("FPG", "mmol/L", "7.0"))
        // after a meal the same value is still normal
        assertEquals(R.string.normal, glucoseLevel("PPG", "mmol/L", "7.0"))
        assertEquals(R.string.higher, glucoseLevel("PPG", "mmol/L", "9.0"))
        assertEquals(R.string.acute, glucoseLevel("PPG", "mmol/L", "11.1"))
        // mg/dL is read as mmol/L x 18
        assertEquals(R.string.low, glucoseLevel("FPG", "mg/dL", "65"))
        // mg/dL values are divided by 18 first: 65 is about 3.6 (low, like 3.8), 95 about 5.3
        // (normal) and 130 about 7.2 (acute).
        assertEquals(R.string.normal, glucoseLevel("FPG", "mg/dL", "95"))
        assertEquals(R.string.acute, glucoseLevel("FPG", "mg/dL", "130"))
        // 180 / 18 = 10.0, which lies between the after-meal points of 9.0 (higher) and 11.1
        // (acute).
        assertEquals(R.string.higher, glucoseLevel("PPG", "mg/dL", "180"))
        // An empty value yields the ghost level rather than throwing.
        assertEquals(R.string.ghost, glucoseLevel("FPG", "mg/dL", ""))
    }

    @Test
    fun unitConversionBothWays() {
        // 5 mmol/L × 18 = 90; the first argument is the unit being converted from.
        assertEquals("90", convertValue("mmol/L", "5"))
        // 99 / 18 = 5.5, formatted with one decimal in the default locale, so the expected string
        // is built the same way.
        assertEquals(String.format("%.1f", 5.5), convertValue("mg/dL", "99"))
        // Non-numeric input comes back unchanged.
        assertEquals("abc", convertValue("mg/dL", "abc"))
    }

    @Test
    fun bloodPressureLevelsAndFieldRanges() {
        // Either number alone can set the level: 110/55 is low on its diastolic value, and 118/85
        // is high on its diastolic value.
        assertEquals(R.string.low, pressureLevel(85, 70))
        assertEquals(R.string.low, pressureLevel(110, 55))
        assertEquals(R.string.normal, pressureLevel(115, 75))
        assertEquals(R.string.elevated, pressureLevel(125, 75))
        assertEquals(R.string.high, pressureLevel(132, 78))
        assertEquals(R.string.high, pressureLevel(118, 85))
        assertEquals(R.string.severe, pressureLevel(150, 85))
        assertEquals(R.string.severe, pressureLevel(128, 95))

        // Systolic accepts 120 but not 60 or 260; diastolic accepts 40 but not 160; empty input is
        // out of range.
        assertTrue(pressureInRange("120", systolic = true))
        assertFalse(pressureInRange("60", systolic = true))
        assertFalse(pressureInRange("260", systolic = true))
        assertTrue(pressureInRange("40", systolic = false))
        assertFalse(pressureInRange("160", systolic = false))
        assertFalse(pressureInRange("", systolic = false))
    }

    @Test
    fun apiDatesAreUtcAndAResultWithoutLabRequestIsDatedByItsUpdate() {
        // the zone is set before DateUtils is made, and this format runs before any parse (a parse made it GMT)
        assertEquals("1970-01-01T00:00:00.000Z", DateUtils.formatApiDateTime(Date(0)))
        // A result with no lab request takes its date from its update time, parsed by the same
        // function the app uses for API dates.
        val at = "2024-03-05T08:00:00.000Z"
        assertEquals(DateUtils.parseApiDate(at), TestResult(1, null, null, "5.5", null, null, at).toTestEntity().date)
    }

    companion object {
        /**
         * Captured when the companion is initialised, before awayFromUtc changes it.
         */
        private val zone = TimeZone.getDefault()

        /**
         * A zone five and a half hours from UTC makes a local-time format show a non-midnight time
         * for Date(0), so the expected string proves UTC formatting.
         */
        @BeforeClass @JvmStatic fun awayFromUtc() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))

        /**
         * Restores the zone so later test classes in the same JVM see the original default.
         */
        @AfterClass @JvmStatic fun restoreZone() = TimeZone.setDefault(zone)
    }
}
