/*
 * Records glucose, blood pressure and HbA1c readings through the health diary's screens and checks
 * them at three places: the reading payloads the Backend received, the app's local database, and
 * the texts on the diary home. Each test starts a Backend and signs in through DttScreens before
 * the app is built, and it drains the app's pending main-thread work before stopping the Backend.
 * enterGlucose and closeDialog cover the shared glucose steps, from the new-reading card through
 * meal and value to the result dialog. The whole class runs under a 1000dp-wide configuration.
 */
package com.velremex.dtt

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.velremex.dtt.DttScreens.destination
import com.velremex.dtt.DttScreens.waitUntil
import com.velremex.mutti.R
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.lab.entities.TestEntity
import app.util.DateUtils
import com.velremex.dtt.ui.home.HomeViewModel
import java.util.Date
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.app.Screen
import stubs.backend.Backend

/** Readings recorded from the health diary reach the stand-in and the home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp")
class HealthDiaryTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
        // signIn only writes preferences, so it must run before each test builds the activity.
        DttScreens.signIn(backend)
    }

    @After
    fun stop() {
        waitUntil(1) { false } // the app's pending main-thread work runs before the next test's reset
        backend.stop()
    }

    /**
     * Counts the Backend readings that carry value in one of two ways: as a top-level
     * reading_value string, or as a reading_value inside the reading array. The array form
     * compares Double.toString, so 135 has to be passed as 135.0 to match there. A JSON null
     * reading_value is skipped rather than failing.
     */
    private fun readingsSent(value: String) = backend.readings.count { r ->
        r["reading_value"]?.takeIf { !it.isJsonNull }?.asString == value ||
            r.getAsJsonArray("reading")?.any { it.asJsonObject["reading_value"].asDouble.toString() == value } == true
    }

    /** Presses Done on the reading's dialog and returns its message. */
    private fun closeDialog(): String {
        // Waits for a showing dialog that has the Done button, because a date or time picker may
        // be the latest dialog instead.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.mDone) != null } == true })
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.requireViewById<TextView>(R.id.tv_message).text.toString()
        waitUntil(1) { false } // reading the message
        dialog.requireViewById<View>(R.id.mDone).performClick()
        return message
    }

    /**
     * Assumes a unit is already stored, since otherwise the units screen comes first.
     * onSugarScreen runs before the value is typed, so a caller can change other fields of the
     * sugar screen. The destination waits in this function are not asserted.
     */
    private fun enterGlucose(activity: android.app.Activity, value: String, onSugarScreen: () -> Unit = {}) {
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_glucose_test_reading)) })
        waitUntil { (activity as com.velremex.mutti.ui.MainActivity).destination() == R.id.mealFragment }
        activity.requireViewById<View>(R.id.mBeforeMeal).performClick()
        activity.requireViewById<View>(R.id.mContinue).performClick()
        waitUntil { (activity as com.velremex.mutti.ui.MainActivity).destination() == R.id.sugarFragment }
        onSugarScreen()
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
        // Choosing a unit returns to the home rather than going on to the reading, so the card is
        // clicked a second time.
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
        // 40 is out of range for mmol/L, so the field shows the out-of-range error and submit is
        // disabled until 5.5 is typed.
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
        // Exactly one: a reading sent twice would make the count 2.
        assertTrue(waitUntil { readingsSent("5.5") == 1 })
        // the Blood Glucose list of the home shows it
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).any { it.startsWith("5.5 mmol/L") } })
    }

    @Test
    fun bloodPressureAndHbA1cReadingsShowOnTheHome() {
        val activity = DttScreens.openHealthDiary()
        // The category tabs are found by their visible text.
        assertTrue(waitUntil { DttScreens.click(activity, "Blood Pressure") })
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_blood_test_reading)) })
        assertTrue(waitUntil { activity.destination() == R.id.bloodPressureFragment })
        val submit = activity.requireViewById<View>(R.id.mContinue)
        // A systolic value of 300 keeps submit disabled; 135 over 85 is accepted and rated high.
        activity.requireViewById<EditText>(R.id.etSystolic).setText("300")
        activity.requireViewById<EditText>(R.id.etDiastolic).setText("85")
        waitUntil(1) { false }
        assertFalse(submit.isEnabled)
        activity.requireViewById<EditText>(R.id.etSystolic).setText("135")
        waitUntil(1) { false }
        submit.performClick()
        assertEquals(activity.getString(R.string.blood_pressure_high), closeDialog())
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        // Passed as 135.0 to match the Double.toString form that readingsSent compares for array
        // entries.
        assertTrue(waitUntil { readingsSent("135.0") == 1 })
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).any { it.startsWith("135/85") } })

        assertTrue(waitUntil { DttScreens.click(activity, "HbA1c") })
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_hba1c_reading)) })
        assertTrue(waitUntil { activity.destination() == R.id.hba1cFragment })
        // 26 is rejected with the HbA1c error text. 6.8 then passes, and the result shows the
        // second entry of the moderate HbA1c messages.
        DttScreens.type(activity, "26")
        assertTrue(waitUntil { Screen.texts(activity).contains(activity.getString(R.string.hba1c_error_value)) })
        DttScreens.type(activity, "6.8")
        assertTrue(DttScreens.click(activity, activity.getString(R.string.continue_)))
        assertTrue(waitUntil { Screen.texts(activity).any { it.contains(activity.resources.getStringArray(R.array.hba1c_moderate)[1]) } })
        assertTrue(DttScreens.click(activity, activity.getString(R.string.done)))
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        assertTrue(waitUntil { readingsSent("6.8") == 1 })
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).any { it.startsWith("6.8") } })

        // and a glucose reading: the home's latest readings show the three new ones
        DttScreens.prefs.putString("unit", "mmol/L")
        // With the unit already stored, the glucose card leads straight to the meal screen.
        assertTrue(DttScreens.click(activity, "Blood Glucose"))
        enterGlucose(activity, "5.4")
        closeDialog()
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment && readingsSent("5.4") == 1 })
        // containsAll needs exact matches, so each of the three new readings must show as a text
        // of its own on the home.
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).containsAll(listOf("5.4", "6.8", "135/85")) })
    }

    @Test
    fun readingKeptUnsentWhileTheStandInIsDownIsSentByTheWorker() {
        // WorkManager is a singleton that outlives a test's app: start it for this app, as its first start does
        WorkManagerImpl.setDelegate(WorkManagerImpl(DttScreens.context, (DttScreens.context as Configuration.Provider).workManagerConfiguration))
        DttScreens.prefs.putString("unit", "mmol/L")
        val activity = DttScreens.openHealthDiary()
        // The failure begins after the app has opened, so the diary's home loads normally first.
        backend.fail("/", 0) // the stand-in is down
        enterGlucose(activity, "6.4")
        closeDialog()
        // The row is stored with sent 0 while the Backend has nothing, so the reading has been
        // kept for later.
        assertTrue(waitUntil { DttScreens.storedReadings().any { it.startsWith("Blood Glucose 6.4 0") } })
        assertEquals(0, readingsSent("6.4"))

        // back up: the health diary's enqueued ReadingWorker runs (as WorkManager does once a network is there)
        backend.heal()
        // single() also asserts that the diary enqueued exactly one ReadingWorker under that
        // unique name.
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("ReadingWorker").get().single()
        // The work is started through the processor on a separate thread, which is then joined;
        // the token names the work by its id and generation.
        thread { WorkManagerImpl.getInstance(activity).processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))) }.join()
        assertTrue(waitUntil { readingsSent("6.4") == 1 })
        // take(19) keeps exactly Blood Glucose 6.4 1 (19 characters) and drops the timestamp. The
        // list must hold a single row, now marked sent.
        assertTrue("${backend.readings} ${DttScreens.storedReadings()}", waitUntil { DttScreens.storedReadings().filter { " 6.4 " in it }.map { it.take(19) } == listOf("Blood Glucose 6.4 1") })
    }

    @Test
    fun datePickedWithoutATimeIsTheDateSent() {
        DttScreens.prefs.putString("unit", "mmol/L")
        val activity = DttScreens.openHealthDiary()
        enterGlucose(activity, "5.5") {
            activity.requireViewById<View>(R.id.mReadingDate).performClick()
            // DatePickerDialog months are zero-based, so 2024, 2, 5 picks 5 March 2024. Cancelling
            // the time picker that follows leaves that date in place.
            assertTrue(waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog })
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 2, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            assertTrue(waitUntil { ShadowDialog.getLatestDialog() is TimePickerDialog })
            ShadowDialog.getLatestDialog().cancel() // the time picker dismissed
        }
        closeDialog()
        assertTrue(waitUntil { readingsSent("5.5") == 1 })
        // Only the prefix 2024-03-0 is checked, so the day part may be anywhere from 01 to 09 and
        // the time part is not checked at all.
        assertTrue(backend.readings.toString(), backend.readings.last()["test_date"].asString.startsWith("2024-03-0"))
    }

    @Test
    fun readingStoredWhileTheHomeIsShownReachesItsCard() {
        val activity = DttScreens.openHealthDiary()
        // Waits up to 30 seconds for the 6.1 from the Backend's data, so the home has finished its
        // first load before the local save.
        assertTrue(waitUntil(30) { Screen.texts(activity).contains("6.1") }) // the stand-in's HbA1c
        // The nav host's primary navigation fragment is the home on screen. ViewModelProvider
        // scoped to it returns the HomeViewModel it already holds, not a new one.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        val now = Date()
        // Saving straight to the repository, bypassing the screens, checks that the home already
        // on screen picks up a change in stored readings by itself.
        runBlocking { ViewModelProvider(home)[HomeViewModel::class.java].testReadingRepository.saveTests(
            listOf(TestEntity("900", "M0000001", now, "4.9", "mmol/L", "FPG", true, now, DateUtils.formatDateOnly(now), "900", "Blood Glucose", "mmol/L"))) }
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).contains("4.9") })
    }
}
