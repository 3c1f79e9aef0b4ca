package com.velremex.authentication

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velremex.authentication.AuthScreens.destination
import com.velremex.authentication.AuthScreens.pressPin
import com.velremex.authentication.AuthScreens.type
import com.velremex.authentication.AuthScreens.view
import com.velremex.authentication.AuthScreens.waitUntil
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.app.Screen
import stubs.backend.Backend

/** Issue 6: a member without a password verifies by OTP, creates a password and a PIN. */
@RunWith(RobolectricTestRunner::class)
class NewMemberOtpTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun unregisteredMemberVerifiesByOtpCreatesPasswordAndPin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(1) { false }
        Screen.click(activity, activity.getString(R.string.im_an_existing_member))
        assertTrue(waitUntil { activity.destination() == R.id.verifyFragment })
        type(activity, 1, "M0000002")
        Screen.click(activity, activity.getString(R.string.continue_))
        assertTrue(waitUntil { activity.destination() == R.id.otpFragment })
        val code = backend.lastOtp("M0000002")!!.code

        val box = activity.view<EditText>(R.id.mOtpBox)
        box.setText(if (code == "0000") "1111" else "0000")
        assertTrue(waitUntil { activity.view<View>(R.id.mOtpErrorText).visibility == View.VISIBLE })
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.entered_wrong_verification_code), shadowOf(dialog).message)
        dialog.dismiss()

        box.setText(code)
        assertTrue(waitUntil { activity.destination() == R.id.pinFragment })
        activity.view<EditText>(R.id.etEmail).setText("kwame@mail.example")
        activity.view<EditText>(R.id.mPinCode).setText("kwame123")
        activity.view<EditText>(R.id.mConfirmPinCode).setText("kwame123")
        assertTrue(activity.view<View>(R.id.mContinue).isEnabled)
        activity.view<View>(R.id.mContinue).performClick()
        assertTrue(waitUntil { activity.view<View>(R.id.mDone).isShown })
        assertEquals("kwame123", backend.password("M0000002"))

        activity.view<View>(R.id.mDone).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
        pressPin(activity, "1357")
        pressPin(activity, "1357")
        activity.view<View>(R.id.doneButton).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.dashboardFragment })
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE)
        assertEquals("1357", prefs.getString("pin", null))
    }
}
