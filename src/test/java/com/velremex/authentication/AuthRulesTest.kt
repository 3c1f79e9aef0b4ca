/*
 * Checks three sign-in rules under Robolectric, each test against a freshly started stub Backend:
 * field errors and the unknown-member dialog on the verify screen; that a PIN is not stored until
 * its confirmation matches; and how tokens behave when the backend rejects or fails. The token
 * tests run inside withWorkManager, so requests and workers run on one background thread while
 * waitUntil keeps driving the main looper.
 */
package com.velremex.authentication

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.network.interceptor.AuthInterceptor
import app.network.interceptor.TokenRefreshAuthenticator
import com.velremex.mutti.AppController
import app.preferences.SharedPrefsStore
import com.google.gson.Gson
import com.velremex.authentication.AuthScreens.destination
import com.velremex.authentication.AuthScreens.navController
import com.velremex.authentication.AuthScreens.pressPin
import com.velremex.authentication.AuthScreens.type
import com.velremex.authentication.AuthScreens.view
import com.velremex.authentication.AuthScreens.waitUntil
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.TokenResponse
import com.velremex.authentication.workers.GenerateTokenWorker
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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

/** The rules the sign-in rests on: verify field errors, the PIN confirmation, the token refresh on 401. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    private lateinit var backend: Backend
    /**
     * A getter, so the application context is looked up on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()
    private val ama = Patient(patientId = 1, muttiId = "M0000001", firstName = "Ama", lastName = "Mensah", countryCode = "+233",
        phoneNumber = "0241234567", countryAlpha2 = "GH", facilityId = "FAC-GH-001")

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Builds and resumes MainActivity, then lets the app run for one second.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitUntil(1) { false } }

    /**
     * True only when some shown text equals the whole string resource.
     */
    private fun shown(activity: MainActivity, id: Int) = Screen.texts(activity).contains(activity.getString(id))

    @Test
    fun verifyShowsFieldErrorsAndUnknownMember() {
        val activity = launch()
        Screen.click(activity, activity.getString(R.string.im_an_existing_member))
        assertTrue(waitUntil { activity.destination() == R.id.verifyFragment })
        // Three inputs in turn: a too-short number, an empty field, then a well-formed number the
        // backend does not know.
        type(activity, 0, "123")
        assertTrue(shown(activity, R.string.phone_number_is_not_valid))
        type(activity, 0, "")
        assertTrue(shown(activity, R.string.please_enter_mutti_id_phone_number))
        type(activity, 0, "0501234567")
        assertTrue(Screen.click(activity, activity.getString(R.string.continue_)))
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.phone_number_do_not_exist), shadowOf(dialog).message)
        // The unknown number keeps the user on the verify screen.
        assertEquals(R.id.verifyFragment, activity.destination())
    }

    @Test
    fun pinConfirmationMustMatch() {
        // commit writes synchronously, so the member data is in place before the activity
        // launches.
        context.getSharedPreferences("mutti_sp", Context.MODE_PRIVATE).edit().putString("member_data", Gson().toJson(ama)).commit()
        val activity = launch()
        // Jumps straight to PIN creation without going through sign-in.
        activity.navController().navigate(R.id.loginFragment, bundleOf("pinState" to PinState.CREATE))
        waitUntil(1) { false }
        pressPin(activity, "1234")
        pressPin(activity, "5678")
        assertTrue(shown(activity, R.string.pin_do_not_match))
        assertNull(SharedPrefsStore(context).getString("pin"))
        // After a mismatch the first PIN is still held: entering it again completes the
        // confirmation and stores it.
        pressPin(activity, "1234")
        assertEquals("1234", SharedPrefsStore(context).getString("pin"))
        assertEquals(activity.getString(R.string.hurray_text_pin_create), activity.view<TextView>(R.id.successMessage).text)
    }

    private fun passwordGrant(): TokenResponse {
        // A password grant sent as a form body, using Ama's phoneNumber as the username; the
        // response is parsed as TokenResponse.
        val body = FormBody.Builder().add("grant_type", "password").add("username", ama.phoneNumber).add("password", "secret1").build()
        val response = OkHttpClient().newCall(Request.Builder().url(backend.url + "token/").post(body).build()).execute()
        return Gson().fromJson(response.body!!.string(), TokenResponse::class.java)
    }

    /** Runs [block] with WorkManager (its database) and the network off the main thread, as in the app; workers from the app's Hilt factory. */
    private fun withWorkManager(block: (AppController, ExecutorService) -> Unit) {
        val app = context as AppController
        val background = Executors.newSingleThreadExecutor()
        // WorkManagerImpl is built on the background thread, and get() blocks until it exists. One
        // single-thread executor serves both task and work execution, so everything queued there
        // runs in order.
        WorkManagerImpl.setDelegate(background.submit<WorkManagerImpl> { WorkManagerImpl(app, Configuration.Builder()
            .setWorkerFactory(app.workerFactory).setTaskExecutor(background).setExecutor(background).build()) }.get())
        try {
            block(app, background)
        } finally {
            // Cleared in finally, even after a failed assertion, so no later test sees this
            // instance or its thread.
            WorkManagerImpl.setDelegate(null)
            background.shutdown()
        }
    }

    @Test
    fun tokenRefreshOn401RefreshesOnceWithoutLooping() = withWorkManager { app, background ->
        backend.tokenTtlSeconds = -60
        val expired = passwordGrant()
        // Restored so the token issued by the refresh is valid for an hour.
        backend.tokenTtlSeconds = 3600
        app.prefManager.putObject("tokens", expired)
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(app.prefManager))
            .authenticator(TokenRefreshAuthenticator(app, app.prefManager)).build()
        val request = Request.Builder().url(backend.url + "oop-bff/patients/?q=M0000001&country=GH").build()
        // Runs each request on the background thread and blocks the test until its response is
        // back.
        val call = { background.submit<Response> { client.newCall(request).execute() }.get() }

        val first = call()
        assertEquals(401, first.code)
        // No priorResponse means the 401 came straight back, with no retried request inside the
        // same call.
        assertNull(first.priorResponse)
        // The refresh lands in prefManager afterwards; the wait passes once the stored idToken
        // differs from the expired one.
        assertTrue(waitUntil { app.prefManager.getTokenResponse()!!.idToken != expired.idToken })
        // A second call with the refreshed token succeeds.
        assertEquals(200, call().code)
    }

    @Test
    fun tokenWorkerRetriesWhenTheTokenCallFails() = withWorkManager { app, _ ->
        backend.fail("token/")
        val work = OneTimeWorkRequest.from(GenerateTokenWorker::class.java)
        WorkManager.getInstance(app).enqueue(work)
        val info = { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!! }
        // One finished attempt with the work back in ENQUEUED means the worker asked to be
        // retried, rather than succeeding or failing.
        assertTrue(waitUntil { info().runAttemptCount == 1 && info().state == WorkInfo.State.ENQUEUED })
        // The failed token call leaves no tokens stored.
        assertNull(app.prefManager.getTokenResponse())
    }
}
