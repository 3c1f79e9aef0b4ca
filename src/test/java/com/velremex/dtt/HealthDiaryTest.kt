package com.velremex.dtt

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.velremex.dtt.DttScreens.destination
import com.velremex.dtt.DttScreens.waitUntil
import com.velremex.mutti.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.app.Screen
import stubs.backend.Backend

/** Issue 10 as a member does it: readings recorded from the health diary reach the stand-in and the home. */
@RunWith(RobolectricTestRunner::class)
class HealthDiaryTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
        DttScreens.signIn(backend)
    }

    @After
    fun stop() = backend.stop()

    private fun readingsSent(value: String) = backend.readings.count { r ->
        r["reading_value"]?.takeIf { !it.isJsonNull }?.asString == value ||
            r.getAsJsonArray("reading")?.any { it.asJsonObject["reading_value"].asDouble.toString() == value } == true
    }

    /** Presses Done on the reading's dialog and returns its message. */
    private fun closeDialog(): String {
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.requireViewById<TextView>(R.id.tv_message).text.toString()
        waitUntil(1) { false } // reading the message
        dialog.requireViewById<View>(R.id.mDone).performClick()
        return message
    }

    private fun enterGlucose(activity: android.app.Activity, value: String) {
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_glucose_test_reading)) })
        waitUntil { (activity as com.velremex.mutti.ui.MainActivity).destination() == R.id.mealFragment }
        activity.requireViewById<View>(R.id.mBeforeMeal).performClick()
        activity.requireViewById<View>(R.id.mContinue).performClick()
        waitUntil { (activity as com.velremex.mutti.ui.MainActivity).destination() == R.id.sugarFragment }
        activity.requireViewById<EditText>(R.id.etReading).setText(value)
        waitUntil(1) { false }
        activity.requireViewById<View>(R.id.mContinue).performClick()
    }

    @Test
    fun glucoseReadingWithTheChosenUnit() {
        val activity = DttScreens.openHealthDiary()
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_glucose_test_reading)) })
        // no unit yet: the units screen first
        assertTrue(waitUntil { activity.destination() == R.id.unitsFragment })
        activity.requireViewById<View>(R.id.mMmolL).performClick()
        activity.requireViewById<View>(R.id.mContinue).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        assertEquals("mmol/L", DttScreens.prefs.getUnitPreference())

        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_glucose_test_reading)) })
        assertTrue(waitUntil { activity.destination() == R.id.mealFragment })
        activity.requireViewById<View>(R.id.mBeforeMeal).performClick()
        activity.requireViewById<View>(R.id.mContinue).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.sugarFragment })

        val field = activity.requireViewById<EditText>(R.id.etReading)
        val submit = activity.requireViewById<View>(R.id.mContinue)
        field.setText("40")
        waitUntil(1) { false }
        assertEquals(activity.getString(R.string.out_of_range_value), field.error?.toString())
        assertFalse(submit.isEnabled)
        field.setText("5.5")
        waitUntil(1) { false }
        assertTrue(submit.isEnabled)
        submit.performClick()

        assertEquals(activity.getString(R.string.normal_blood_level_msg), closeDialog())
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        assertTrue(waitUntil { readingsSent("5.5") == 1 })
        // the Blood Glucose list of the home shows it
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).any { it.startsWith("5.5 mmol/L") } })
    }

    @Test
    fun bloodPressureAndHbA1cReadingsShowOnTheHome() {
        val activity = DttScreens.openHealthDiary()
        assertTrue(waitUntil { DttScreens.click(activity, "Blood Pressure") })
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_blood_test_reading)) })
        assertTrue(waitUntil { activity.destination() == R.id.bloodPressureFragment })
        val submit = activity.requireViewById<View>(R.id.mContinue)
        activity.requireViewById<EditText>(R.id.etSystolic).setText("300")
        activity.requireViewById<EditText>(R.id.etDiastolic).setText("85")
        waitUntil(1) { false }
        assertFalse(submit.isEnabled)
        activity.requireViewById<EditText>(R.id.etSystolic).setText("135")
        waitUntil(1) { false }
        submit.performClick()
        assertEquals(activity.getString(R.string.blood_pressure_high), closeDialog())
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        assertTrue(waitUntil { readingsSent("135.0") == 1 })
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).any { it.startsWith("135/85") } })

        assertTrue(waitUntil { DttScreens.click(activity, "HbA1c") })
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_hba1c_reading)) })
        assertTrue(waitUntil { activity.destination() == R.id.hba1cFragment })
        DttScreens.type(activity, "26")
        assertTrue(waitUntil { Screen.texts(activity).contains(activity.getString(R.string.hba1c_error_value)) })
        DttScreens.type(activity, "6.8")
        assertTrue(DttScreens.click(activity, activity.getString(R.string.continue_)))
        assertTrue(waitUntil { Screen.texts(activity).any { it.contains(activity.resources.getStringArray(R.array.hba1c_moderate)[1]) } })
        assertTrue(DttScreens.click(activity, activity.getString(R.string.done)))
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        assertTrue(waitUntil { readingsSent("6.8") == 1 })
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).any { it.startsWith("6.8") } })
    }
}
