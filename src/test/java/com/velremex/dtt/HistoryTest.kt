/*
 * Seeds the Backend's lab results with five fasting glucose readings at fixed day offsets, opens
 * the health diary's full list and checks that each date filter shows exactly the readings on or
 * after its start day. Each seeded result is a deep copy of one glucose result the Backend already
 * held, so the template field must be set before result() is called. After the filters, a new
 * result is added, and a refresh must bring it into the Today list and into the stored readings. A
 * second test switches the unit preference and expects a mmol/L value converted to mg/dL.
 */
package com.velremex.dtt

import com.google.gson.JsonObject
import com.velremex.dtt.DttScreens.destination
import com.velremex.dtt.DttScreens.waitUntil
import com.velremex.mutti.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.app.Screen
import stubs.backend.Backend
import stubs.backend.str

/** The glucose history with its filters, and refresh from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class HistoryTest {
    private lateinit var backend: Backend
    private lateinit var template: JsonObject
    /**
     * Read once per test instance, so the seeded dates and the filter bounds are computed from the
     * same day.
     */
    private val today = LocalDate.now()

    @Before
    fun start() {
        backend = Backend.start()
        DttScreens.signIn(backend)
        DttScreens.prefs.putString("unit", "mmol/L")
    }

    @After
    fun stop() {
        waitUntil(1) { false } // the app's pending main-thread work runs before the next test's reset
        backend.stop()
    }

    /** The member's glucose results at the stand-in become [value]s dated [daysAgo] (a fasting reading each). */
    private fun result(value: String, daysAgo: Long) {
        // Each result is dated at midnight UTC of its day, in the API's timestamp form, both as
        // its update time and as its lab request's test date.
        val at = "${today.minusDays(daysAgo)}T00:00:00.000Z"
        // Deep copy, so each new result shares no nested objects such as lab_request with the
        // template or with other results.
        backend.labResults += template.deepCopy().apply {
            // The id grows by one with each added result, so no two seeded results share one.
            addProperty("id", backend.labResults.size + 500)
            addProperty("quantitative_result", value)
            addProperty("updated_at", at)
            getAsJsonObject("lab_request").addProperty("test_date", at)
        }
    }

    /**
     * Only reading rows end in the unit; sorting makes the comparison independent of list order.
     */
    private fun rows(activity: android.app.Activity) = Screen.texts(activity).filter { it.endsWith(" mmol/L") }.sorted()

    @Test
    fun filtersShowTheirReadingsAndRefreshBringsNewOnes() {
        // The nested lookup throws if a result lacks lab_request, lab_test or test_type.
        val glucose = backend.labResults.filter { it.getAsJsonObject("lab_request").getAsJsonObject("lab_test").getAsJsonObject("test_type").str("name") in listOf("FPG", "PPG") }
        template = glucose.first()
        // Removing every glucose result leaves only the five seeded below, so the expected rows
        // follow from days alone.
        backend.labResults.removeAll(glucose)
        val days = mapOf("5.0" to 0L, "5.1" to 3L, "5.2" to 20L, "5.3" to 100L, "5.4" to 400L)
        days.forEach { (value, ago) -> result(value, ago) }
        val activity = DttScreens.openHealthDiary()
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.view_all)) })
        assertTrue(waitUntil { activity.destination() == R.id.viewAllFragment })

        // Each filter's first included day. This Week starts at the last Sunday before today: on a
        // Wednesday that is three days back, so 5.0 and 5.1 are shown; on a Sunday it is seven
        // days back.
        val since = mapOf(
            "All" to LocalDate.MIN, "Today" to today,
            "This Week" to today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).minusDays(7),
            "This Month" to today.withDayOfMonth(1), "This Year" to today.withDayOfYear(1))
        for ((filter, from) in since) {
            // A reading counts when its day is on or after the bound; All uses LocalDate.MIN, so
            // all five values are expected.
            val expected = days.filterValues { !today.minusDays(it).isBefore(from) }.keys.map { "$it mmol/L" }.sorted()
            assertTrue(waitUntil { DttScreens.click(activity, filter) })
            assertTrue("$filter: ${rows(activity)}", waitUntil { rows(activity) == expected })
        }

        // a new result at the stand-in; refresh (the icon after the back arrow) brings it into today's list
        result("6.3", 0)
        assertTrue(waitUntil { DttScreens.click(activity, "Today") })
        assertTrue(DttScreens.clickIcon(activity, 1))
        assertTrue("${rows(activity)}", waitUntil { rows(activity) == listOf("5.0 mmol/L", "6.3 mmol/L") })
        // Five seeded readings plus the refreshed one make six stored glucose readings.
        assertEquals(6, DttScreens.storedReadings().count { it.startsWith("Blood Glucose") })
    }

    @Test
    fun mmolResultShownInMgDlReadsAsMgDl() {
        // With mg/dL stored before the diary opens, the Backend's 5.6 mmol/L reading becomes 5.6 ×
        // 18 = 100.8, shown as 101 mg/dL.
        DttScreens.prefs.putString("unit", "mg/dL")
        val activity = DttScreens.openHealthDiary()
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.view_all)) })
        assertTrue(waitUntil { DttScreens.click(activity, "All") })
        // the stand-in's FPG of 5.6 mmol/L
        assertTrue(Screen.texts(activity).toString(), waitUntil(30) { Screen.texts(activity).contains("101 mg/dL") })
    }
}
