/*
 * Follows an existing member through MainActivity under Robolectric against a stub Backend. The
 * first test signs in by phone number and password, skips fingerprint enrolment and creates a PIN.
 * The other two store member data and a PIN in the mutti_sp preferences before launch, then reopen
 * the app on the PIN screen, once with the biometric flag set and once without.
 */
package com.velremex.authentication

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velremex.authentication.AuthScreens.destination
import com.velremex.authentication.AuthScreens.pressPin
import com.velremex.authentication.AuthScreens.type
import com.velremex.authentication.AuthScreens.view
import com.velremex.authentication.AuthScreens.waitUntil
import com.velremex.authentication.models.Patient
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
import stubs.app.Screen
import stubs.backend.Backend

/** An existing member signs in with the password and sets a PIN; later the PIN opens the app. */
@RunWith(RobolectricTestRunner::class)
class ExistingMemberTest {
    private lateinit var backend: Backend
    /**
     * Read on each use, from the same preferences file in which the app keeps the PIN.
     */
    private val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE)

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Builds and resumes the activity, then gives the app one second.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitUntil(1) { false } }

    @Test
    fun memberSignsInWithPasswordAndSetsAPin() {
        val activity = launch()
        Screen.click(activity, activity.getString(R.string.im_an_existing_member))
        assertTrue(waitUntil { activity.destination() == R.id.verifyFragment })
        // Field 0 on the verify screen takes the phone number.
        type(activity, 0, "0241234567")
        Screen.click(activity, activity.getString(R.string.continue_))
        assertTrue(waitUntil { activity.destination() == R.id.passwordVerificationFragment })
        type(activity, 0, "secret1")
        assertTrue(Screen.click(activity, activity.getString(R.string.login)))
        assertTrue(waitUntil { activity.destination() == R.id.fingerprintEnrollmentFragment })
        activity.view<View>(R.id.btnDoThisLater).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
        // The PIN is entered twice, the second time as its confirmation, before doneButton
        // finishes.
        pressPin(activity, "1357")
        pressPin(activity, "1357")
        activity.view<View>(R.id.doneButton).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.dashboardFragment })
        // The confirmed PIN is kept under the pin key.
        assertEquals("1357", prefs.getString("pin", null))
    }

    /**
     * Returns the editor uncommitted, so each test can add entries and commit before launch.
     */
    private fun storeMember(pin: String) = prefs.edit().putString("member_data", Gson().toJson(Patient(patientId = 1,
        muttiId = "M0000001", firstName = "Ama", lastName = "Mensah", countryCode = "+233", phoneNumber = "0241234567",
        countryAlpha2 = "GH", facilityId = "FAC-GH-001"))).putString("pin", pin)

    @Test
    fun reopeningWithFingerprintShowsThePrompt() {
        // With the biometric flag set, reopening adds the androidx biometric prompt fragment while
        // the PIN screen is the destination.
        storeMember("2468").putBoolean("IS_BIOMETRIC_AUTH_SETUP", true).commit()
        val activity = launch()
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
        val prompt = activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment")!!
        // Robolectric has no fingerprint sensor: the prompt's fragment reports the success as the sensor would
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.single()
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // The result is built through its non-public constructor, with no crypto object and the
        // biometric type, and the fragment's own success handler is invoked with it by reflection.
        prompt.javaClass.getDeclaredMethod("onAuthenticationSucceeded", result.javaClass).apply { isAccessible = true }.invoke(prompt, result)
        assertTrue(waitUntil { activity.destination() == R.id.dashboardFragment })
    }

    @Test
    fun reopeningWithStoredMemberAsksForThePin() {
        storeMember("2468").commit()
        val activity = launch()
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
        // The greeting on the PIN screen uses the stored first name.
        assertTrue(activity.view<TextView>(R.id.greetings).text.contains("Ama"))

        pressPin(activity, "1111")
        // Checked at once without waiting: the wrong-PIN message is already shown after pressPin
        // idles the looper.
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.incorrect_pin_try)))
        assertEquals(R.id.loginFragment, activity.destination())

        pressPin(activity, "2468")
        assertTrue(waitUntil { activity.destination() == R.id.dashboardFragment })
    }
}
