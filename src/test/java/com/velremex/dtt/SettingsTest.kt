/*
 * Drives settings through one long scenario for a signed-in member. The unit dialog switches
 * mmol/L to mg/dL, and both the stored preference and the glucose reading screen must follow it;
 * then logout must empty the stored data. Navigation goes straight to graph actions through the
 * helper below rather than through menus.
 */
package com.velremex.dtt

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.velremex.dtt.DttScreens.destination
import com.velremex.dtt.DttScreens.waitUntil
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend

/** The unit change and logout in settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
        DttScreens.signIn(backend)
        DttScreens.prefs.putString("unit", "mmol/L")
    }

    @After
    fun stop() = backend.stop()

    /**
     * Looks up the NavHostFragment in nav_host_fragment; the cast fails if another fragment sits
     * there.
     */
    private fun MainActivity.navigate(id: Int) =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(id)

    @Test
    fun unitChangeAndLogout() {
        // Stored before logout, so landing on welcome at the final restart shows that the patient
        // was cleared, since a stored patient with a PIN opens the PIN login.
        DttScreens.prefs.savePincode("1234")
        val activity = DttScreens.openHealthDiary()
        activity.navigate(R.id.action_global_settings_fragment)
        assertTrue(waitUntil { activity.destination() == R.id.settingsFragment })
        val unit = activity.requireViewById<TextView>(R.id.tvMeasuringUnit)
        assertEquals("mmol/L", unit.text.toString())
        activity.requireViewById<View>(R.id.rlChangeMeasuringUnit).performClick()
        // The dialog appears asynchronously, and getLatestDialog is null until one has been
        // created.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.rl_mg_dl).performClick()
        assertTrue(waitUntil { unit.text.toString() == "mg/dL" })
        // Both the label and the stored preference are checked, so a label change without saving
        // would fail here.
        assertEquals("mg/dL", DttScreens.prefs.getUnitPreference())

        // the glucose screen reads in the new unit
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { activity.destination() == R.id.homeFragment })
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.new_glucose_test_reading)) })
        assertTrue(waitUntil { activity.destination() == R.id.mealFragment })
        // Choosing after-meal and pressing Continue lead to the sugar entry screen, whose field
        // suffix shows the unit.
        activity.requireViewById<View>(R.id.mAfterMeal).performClick()
        activity.requireViewById<View>(R.id.mContinue).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.sugarFragment })
        assertEquals("mg/dL", activity.requireViewById<TextInputLayout>(R.id.mTextInputLayoutSugarReading).suffixText.toString())

        activity.navigate(R.id.action_global_settings_fragment)
        assertTrue(waitUntil { activity.destination() == R.id.settingsFragment })
        activity.requireViewById<View>(R.id.logout).performClick()
        // Waits for the confirmation dialog's btn_deny view, which the test then presses to finish
        // the logout.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_deny) != null })
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_deny).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.welcomeFragment })
        // Polled rather than checked once, so the clearing may finish after the welcome screen
        // appears.
        assertTrue(waitUntil { storedReadings() == 0 })
        assertEquals(null, DttScreens.prefs.getPatient())

        // the next start goes to welcome, not the PIN pad
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { next.destination() == R.id.welcomeFragment })
    }

    /**
     * Counts every stored reading, not just glucose ones.
     */
    private fun storedReadings(): Int = DttScreens.storedReadings().size
}
