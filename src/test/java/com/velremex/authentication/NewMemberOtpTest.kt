/*
 * Exercises the OTP path for member M0000002 under Robolectric against a fresh stub Backend. Every
 * test starts from openOtp, which launches MainActivity, enters the Mutti id in the verify
 * screen's second field and waits for the OTP screen. The tests cover a wrong then a right code
 * followed by password and PIN creation; the SMS receiver's permission, with a resend that must
 * keep a partly typed code; and leaving the screen right after a valid code without any exception
 * reaching the main thread.
 */
package com.velremex.authentication

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.velremex.authentication.AuthScreens.destination
import com.velremex.authentication.AuthScreens.pressPin
import com.velremex.authentication.AuthScreens.type
import com.velremex.authentication.AuthScreens.view
import com.velremex.authentication.AuthScreens.waitUntil
import com.velremex.authentication.services.SMSBroadcastReceiver
import com.velremex.authentication.ui.otp.OtpViewModel
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import java.time.Duration
import network.ApiResult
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

/** A member without a password verifies by OTP, creates a password and a PIN. */
@RunWith(RobolectricTestRunner::class)
class NewMemberOtpTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    private fun openOtp(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(1) { false }
        Screen.click(activity, activity.getString(R.string.im_an_existing_member))
        assertTrue(waitUntil { activity.destination() == R.id.verifyFragment })
        // Index 1 is the Mutti id field; index 0 holds the phone number in the other tests.
        type(activity, 1, "M0000002")
        Screen.click(activity, activity.getString(R.string.continue_))
        assertTrue(waitUntil { activity.destination() == R.id.otpFragment })
        return activity
    }

    @Test
    fun unregisteredMemberVerifiesByOtpCreatesPasswordAndPin() {
        val activity = openOtp()
        // The backend records each OTP it issues, so the test reads the right code from it.
        val code = backend.lastOtp("M0000002")!!.code

        val box = activity.view<EditText>(R.id.mOtpBox)
        // Picks a code sure to differ from the real one: 1111 if the real one is 0000, otherwise
        // 0000.
        box.setText(if (code == "0000") "1111" else "0000")
        assertTrue(waitUntil { activity.view<View>(R.id.mOtpErrorText).visibility == View.VISIBLE })
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.entered_wrong_verification_code), shadowOf(dialog).message)
        dialog.dismiss()

        // The right code leads to the password screen.
        box.setText(code)
        assertTrue(waitUntil { activity.destination() == R.id.pinFragment })
        activity.view<EditText>(R.id.etEmail).setText("kwame@mail.example")
        activity.view<EditText>(R.id.mPinCode).setText("kwame123")
        activity.view<EditText>(R.id.mConfirmPinCode).setText("kwame123")
        assertTrue(activity.view<View>(R.id.mContinue).isEnabled)
        activity.view<View>(R.id.mContinue).performClick()
        assertTrue(waitUntil { activity.view<View>(R.id.mDone).isShown })
        // The backend has received the new password for this member.
        assertEquals("kwame123", backend.password("M0000002"))

        // mDone leads on to creating the PIN.
        activity.view<View>(R.id.mDone).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.loginFragment })
        pressPin(activity, "1357")
        pressPin(activity, "1357")
        activity.view<View>(R.id.doneButton).performClick()
        assertTrue(waitUntil { activity.destination() == R.id.dashboardFragment })
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE)
        assertEquals("1357", prefs.getString("pin", null))
    }

    @Test
    fun otpReceiverNeedsPlayPermissionAndResentCountdownKeepsTheCode() {
        val activity = openOtp()
        // first() throws if no SMSBroadcastReceiver is registered on the application.
        val receiver = shadowOf(activity.application).registeredReceivers.first { it.broadcastReceiver is SMSBroadcastReceiver }
        // Registered with SmsRetriever.SEND_PERMISSION, so only broadcasters holding that
        // permission reach it.
        assertEquals(SmsRetriever.SEND_PERMISSION, receiver.broadcastPermission)
        // Advances the looper's clock 20 seconds at once, letting the countdown progress before
        // the resend taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        activity.view<View>(R.id.mTimer).performClick()
        activity.view<View>(R.id.btn_sendViaWhatsApp).performClick()
        val box = activity.view<EditText>(R.id.mOtpBox)
        box.setText("12")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The partial code is still there 15 seconds after the resend.
        assertEquals("12", box.text.toString())
    }

    @Test
    fun leavingWithinTheSecondAfterTheRightOtpDoesNotCrash() {
        val activity = openOtp()
        // The host's primary navigation fragment is the OTP screen now shown.
        val otp = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        // Looks up OtpViewModel in the OTP fragment's own ViewModelStore, so the test can read
        // validateResult directly.
        val result = ViewModelProvider(otp)[OtpViewModel::class.java].validateResult
        activity.view<EditText>(R.id.mOtpBox).setText(backend.lastOtp("M0000002")!!.code)
        // Waits until validation has answered, with a status that is set and no longer LOADING.
        assertTrue(waitUntil { result.value?.status.let { it != null && it != ApiResult.Status.LOADING } })
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val previous = main.uncaughtExceptionHandler
        // Exceptions reaching the main thread's handler are collected instead of ending the test.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        activity.view<View>(R.id.ib_cancel).performClick()
        waitUntil(2) { false }
        // Restored before asserting, so the handler never outlives this test.
        main.uncaughtExceptionHandler = previous
        assertEquals(listOf<Throwable>(), crashes)
    }
}
