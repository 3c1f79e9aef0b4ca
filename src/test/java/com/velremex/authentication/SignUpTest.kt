/*
 * Exercises the sign-up form reached from the welcome screen's new-member text. It covers the
 * client-side field rules, the date picker's 18-year limit, a phone number the Backend rejects as
 * already taken, and the full path from a successful sign-up through password login to the PIN
 * screen. openSignUp builds MainActivity, clicks the welcome text and waits for the sign-up
 * destination, so each test starts from an empty form. A fresh Backend per test keeps the accounts
 * created here from colliding across tests.
 */
package com.velremex.authentication

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioButton
import com.google.android.material.button.MaterialButton
import com.velremex.authentication.AuthScreens.destination
import com.velremex.authentication.AuthScreens.type
import com.velremex.authentication.AuthScreens.view
import com.velremex.authentication.AuthScreens.waitUntil
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.app.Screen
import stubs.backend.Backend

/** Sign-up from Welcome "I'm new", with the stand-in's field errors, then the password login. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    private fun openSignUp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // These fixed waits never succeed; they let the welcome screen, and later the sign-up
        // screen, settle before the next click.
        waitUntil(1) { false }
        Screen.click(activity, activity.getString(R.string.im_new_to_mutti))
        assertTrue(waitUntil { activity.destination() == R.id.signUpFragment })
        waitUntil(2) { false }
        return activity
    }

    private fun MainActivity.field(id: Int) = view<EditText>(id)

    /**
     * DatePickerDialog months are zero-based, so updateDate(year, 4, 20) picks 20 May of year;
     * confirming with the positive button writes the date into the form.
     */
    private fun MainActivity.pickBirthDate(year: Int) {
        view<android.view.View>(R.id.dobContainer).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, 4, 20)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(1) { false }
    }

    @Test
    fun signUpFormRules() {
        val activity = openSignUp()
        // Nine digits without the leading 0 give the prefix error, not the generic invalid one.
        activity.field(R.id.etPhoneNumber).setText("241234567")
        assertEquals(activity.getString(R.string.phone_number_be_prefixed_with_0), activity.field(R.id.etPhoneNumber).error.toString())
        activity.field(R.id.etPassword).setText("abcdef")
        activity.field(R.id.etConfirmPassword).setText("abcdeg")
        assertEquals(activity.getString(R.string.passwords_do_not_match), activity.field(R.id.etConfirmPassword).error.toString())
        // While the phone and confirmation fields show errors, the sign-up button stays disabled.
        assertFalse(activity.view<MaterialButton>(R.id.btnSignUp).isEnabled)

        activity.view<android.view.View>(R.id.dobContainer).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // maxDate must lie at or before now minus 18 years, and less than one day (24*3600*1000 =
        // 86,400,000 ms) earlier. A limit a full day or more too early therefore fails the test.
        val eighteenYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -18) }.timeInMillis
        assertTrue(dialog.datePicker.maxDate <= eighteenYearsAgo)
        assertTrue(dialog.datePicker.maxDate > eighteenYearsAgo - 24 * 3600 * 1000L)
    }

    @Test
    fun newMemberSignsUpThenLogsInWithThePassword() {
        val activity = openSignUp()
        activity.field(R.id.etFirstName).setText("Esi")
        activity.field(R.id.etLastName).setText("Owusu")
        activity.field(R.id.etEmail).setText("esi@mail.example")
        activity.field(R.id.etPhoneNumber).setText("0241234567")
        activity.pickBirthDate(1992)
        activity.view<RadioButton>(R.id.rb_female).performClick()
        activity.field(R.id.etPassword).setText("esi12345")
        activity.field(R.id.etConfirmPassword).setText("esi12345")
        assertTrue(activity.view<MaterialButton>(R.id.btnSignUp).isEnabled)
        activity.view<MaterialButton>(R.id.btnSignUp).performClick()
        // 0241234567 is already registered at the Backend (the password tests log in with it), so
        // the Backend answers with a field error that the app shows verbatim on the phone field.
        assertTrue(waitUntil { activity.field(R.id.etPhoneNumber).error != null })
        assertEquals("A member with this phone number already exists.", activity.field(R.id.etPhoneNumber).error.toString())
        // Closes any dialog left by the failed request so the next click reaches the form; the ?.
        // allows for there being none.
        ShadowDialog.getLatestDialog()?.dismiss()

        activity.field(R.id.etPhoneNumber).setText("0551234567")
        activity.view<MaterialButton>(R.id.btnSignUp).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.verifyFragment })
        // The new account is keyed at the Backend by its phone number, and it holds the password
        // typed in the form.
        assertEquals("esi12345", backend.password("0551234567"))
        waitUntil(1) { false }
        Screen.click(activity, activity.getString(R.string.continue_))
        assertTrue(waitUntil { activity.destination() == R.id.passwordVerificationFragment })
        type(activity, 0, "esi12345")
        Screen.click(activity, activity.getString(R.string.login))
        // A successful login shows the hurray title before enrollment is offered; skipping
        // enrollment then lands on the login (PIN) screen.
        assertTrue(waitUntil { Screen.texts(activity).contains(activity.getString(R.string.hurray_title)) })
        Screen.click(activity, activity.getString(R.string.done))
        assertTrue(waitUntil { activity.destination() == R.id.fingerprintEnrollmentFragment })
        activity.view<android.view.View>(R.id.btnDoThisLater).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
    }
}
