/*
 * Drives MainActivity under Robolectric through the ways a member gets a new password (forgot
 * password, forgot PIN, reset by phone, change password) and checks each result at the Backend. It
 * checks both the password the Backend stores and the status of a password grant posted to its
 * token endpoint. Each test gets a fresh Backend, and launch seeds the shared preferences with
 * Ama's member record, plus a PIN when one is given, before the activity is built. Three flows
 * reach the OTP screen, and otpToNewPasswordToPin walks their shared tail: OTP, new password,
 * skipped enrollment, new PIN, dashboard.
 */
package com.velremex.authentication

import android.app.AlertDialog
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.velremex.authentication.AuthScreens.destination
import com.velremex.authentication.AuthScreens.navController
import com.velremex.authentication.AuthScreens.pressPin
import com.velremex.authentication.AuthScreens.type
import com.velremex.authentication.AuthScreens.view
import com.velremex.authentication.AuthScreens.waitUntil
import com.velremex.authentication.models.Patient
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.app.Screen
import stubs.backend.Backend

/** Forgot password, forgot PIN, reset password and change password, checked at the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    /**
     * Started fresh in start and stopped in stop, so a password changed by one test never carries
     * into the next.
     */
    private lateinit var backend: Backend
    /**
     * The member every test acts as: her phone number is the username grant posts, and her muttiId
     * keys the Backend's password and OTP lookups.
     */
    private val ama = Patient(patientId = 1, muttiId = "M0000001", firstName = "Ama", lastName = "Mensah", countryCode = "+233",
        phoneNumber = "0241234567", countryAlpha2 = "GH", facilityId = "FAC-GH-001")

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * The preferences are written before the activity is built, because the app reads them at
     * start-up, and commit makes the write synchronous. When pin is given it is stored too, and
     * the forgot-PIN test then expects the login screen. The trailing waitUntil(1) { false } never
     * succeeds, so it just runs the app for one second.
     */
    private fun launch(pin: String? = null): MainActivity {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE).edit()
            .putString("member_data", Gson().toJson(ama)).apply { pin?.let { putString("pin", it) } }.commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitUntil(1) { false } }
    }

    /**
     * Posts a password grant for Ama directly to the Backend and returns only the HTTP status. A
     * 200 for the new password and a 403 for the old one show the change took effect at the
     * Backend, not only in the app.
     */
    private fun grant(password: String) = OkHttpClient().newCall(Request.Builder().url(backend.url + "token/").post(
        FormBody.Builder().add("grant_type", "password").add("username", ama.phoneNumber).add("password", password).build()).build()).execute().code

    /** From the OTP screen: the code the stand-in sent, the new password twice, enrollment later, a new PIN. */
    private fun MainActivity.otpToNewPasswordToPin(newPassword: String) {
        // Every step waits for its destination before it touches views, because navigation and the
        // network answers complete asynchronously on the looper.
        assertTrue(waitUntil { destination() == R.id.otpFragment })
        // Reads back the code the Backend issued for Ama; the !! fails the test at once if no OTP
        // was sent.
        view<EditText>(R.id.mOtpBox).setText(backend.lastOtp(ama.muttiId)!!.code)
        assertTrue(waitUntil { destination() == R.id.newPasswordFragment })
        view<EditText>(R.id.etNewPassword).setText(newPassword)
        view<EditText>(R.id.etConfirmPassword).setText(newPassword)
        view<View>(R.id.btnSubmit).performClick()
        assertTrue(waitUntil { destination() == R.id.fingerprintEnrollmentFragment })
        // Checked at the enrollment screen: the new password must already be saved at the Backend
        // before the flow moves on.
        assertEquals(newPassword, backend.password(ama.muttiId))
        view<View>(R.id.btnDoThisLater).performClick()
        assertTrue(waitUntil { destination() == R.id.loginFragment })
        // The PIN is pressed twice, once to enter it and once to confirm it, and Done then reaches
        // the dashboard.
        pressPin(this, "8642")
        pressPin(this, "8642")
        view<View>(R.id.doneButton).performClick()
        assertTrue(waitUntil { destination() == R.id.dashboardFragment })
    }

    @Test
    fun forgotPasswordSetsANewOne() {
        val activity = launch()
        // Navigates straight to password verification with Ama as the patient argument, skipping
        // the screens that lead there.
        activity.navController().navigate(R.id.passwordVerificationFragment, bundleOf("patient" to ama))
        waitUntil(1) { false }
        Screen.click(activity, activity.getString(R.string.forgot_password))
        activity.otpToNewPasswordToPin("fresh99")
        assertEquals(200, grant("fresh99"))
        // secret1 is the password the Backend holds for Ama at start, as the change-password test
        // asserts before its change.
        assertEquals(403, grant("secret1"))
    }

    @Test
    fun forgotPinGoesThroughOtpAndNewPassword() {
        val activity = launch(pin = "2468")
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
        activity.view<View>(R.id.forgotPin).performClick()
        activity.otpToNewPasswordToPin("pinreset1")
        assertEquals(403, grant("secret1"))
    }

    @Test
    fun resetPasswordByPhone() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Sets the SIM country to gh, so the phone field validates against that country's number
        // rules.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso("gh")
        val activity = launch()
        activity.navController().navigate(R.id.resetPasswordFragment)
        waitUntil(1) { false }
        val phone = activity.view<EditText>(R.id.etPhoneNumber)
        phone.setText("24123")
        // Five digits fail as invalid outright. Nine digits without the leading 0 get the more
        // specific prefix error, and Continue stays disabled.
        assertEquals(activity.getString(R.string.phone_number_is_not_valid), phone.error.toString())
        phone.setText("241234567")
        assertEquals(activity.getString(R.string.phone_number_be_prefixed_with_0), phone.error.toString())
        assertFalse(activity.view<View>(R.id.mContinue).isEnabled)
        phone.setText("0241234567")
        activity.view<View>(R.id.mContinue).performClick()
        activity.otpToNewPasswordToPin("reset77")
        assertEquals(200, grant("reset77"))
        assertEquals(403, grant("secret1"))
    }

    @Test
    fun changePasswordChecksTheCurrentOne() {
        val activity = launch()
        activity.navController().navigate(R.id.action_global_settings_fragment)
        assertTrue(waitUntil { activity.destination() == R.id.settingsFragment })
        activity.view<View>(R.id.rlChangePassword).performClick()
        waitUntil(1) { false }
        assertEquals(R.id.changePasswordFragment, activity.destination())
        activity.view<EditText>(R.id.etCurrentPassword).setText("wrong-one")
        activity.view<EditText>(R.id.etNewPassword).setText("changed1")
        activity.view<EditText>(R.id.etConfirmPassword).setText("changed2")
        // The mismatch error appears as soon as the confirmation differs, before any submit.
        assertEquals(activity.getString(R.string.passwords_do_not_match), activity.view<EditText>(R.id.etConfirmPassword).error.toString())
        activity.view<EditText>(R.id.etConfirmPassword).setText("changed1")
        activity.view<View>(R.id.btnSubmit).performClick()
        // A wrong current password produces a dialog rather than a field error, and its message is
        // the incorrect-PIN string.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.access_denied_incorrect_pin), shadowOf(dialog).message)
        dialog.dismiss()
        // The rejected attempt must leave the Backend's password unchanged.
        assertEquals("secret1", backend.password(ama.muttiId))

        activity.view<EditText>(R.id.etCurrentPassword).setText("secret1")
        activity.view<View>(R.id.btnSubmit).performClick()
        // Polled because the change request completes asynchronously; after it, the screen must
        // leave the change-password form.
        assertTrue(waitUntil { backend.password(ama.muttiId) == "changed1" })
        assertTrue(waitUntil { activity.destination() != R.id.changePasswordFragment })
        assertEquals(403, grant("secret1"))
    }
}
