/*
 * Starts MainActivity under Robolectric with different stored state and checks where the start
 * lands. A fresh install shows welcome, a stored patient with a PIN shows the PIN login, and the
 * bottom bar leads a signed-in member home. Welcome's two buttons lead to verify and to sign-up.
 * Every launch and interaction is followed by settle, so delayed navigation can finish. The update
 * test swaps in the Play library's fake update manager and walks a flexible update through to its
 * install screen.
 */
package com.velremex.mutti

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsTracker
import app.preferences.SharedPrefsStore
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.gson.Gson
import com.velremex.authentication.models.Patient
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velremex.mutti.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.app.Screen
import stubs.backend.Backend

/** The app's start: AppController from the manifest, MainActivity, splash, welcome. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Advances the main looper's clock by one second and runs everything due in that span.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * setup takes the activity through create, start and resume before settling.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun freshInstallShowsWelcome() {
        val activity = launch()
        assertEquals(R.id.welcomeFragment, activity.navController().currentDestination?.id)
        val texts = Screen.texts(activity)
        // Both entry buttons appear with their exact string resources.
        listOf(R.string.im_new_to_mutti, R.string.im_an_existing_member).forEach { assertTrue(texts.contains(activity.getString(it))) }
        // The privacy text is matched by containment because it sits inside a longer label.
        assertTrue(texts.any { it.contains(activity.getString(R.string.privacy_policy)) })
        // The bottom bar is hidden before anyone signs in.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_navigation)!!.visibility)
    }

    @Test
    fun storedPatientAndPinOpenPinLogin() {
        val prefs = SharedPrefsStore(ApplicationProvider.getApplicationContext())
        // Stored under member_data; together with savePincode, this routes the start to the PIN
        // login.
        prefs.putObject("member_data", Gson().fromJson(backend.patient("M0000001")!!, Patient::class.java))
        prefs.savePincode("1234")
        val activity = launch()
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun existingMemberOpensVerify() {
        val activity = launch()
        assertTrue(Screen.click(activity, activity.getString(R.string.im_an_existing_member)))
        // The click's navigation is queued, so the looper is settled before the destination is
        // read.
        settle()
        assertEquals(R.id.verifyFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun imNewOpensSignUp() {
        val activity = launch()
        assertTrue(Screen.click(activity, activity.getString(R.string.im_new_to_mutti)))
        settle()
        assertEquals(R.id.signUpFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun bottomNavigationOpensAndTracksHealthDiary() {
        val prefs = SharedPrefsStore(ApplicationProvider.getApplicationContext())
        val patient = backend.patient("M0000001")!!
        prefs.putObject("member_data", Gson().fromJson(patient, Patient::class.java))
        // Stores the token response the Backend issues for this patient, alongside the member
        // data.
        prefs.putString("tokens", backend.tokens(patient).body)
        val activity = launch()
        val tracked = mutableListOf<String>()
        // Replaced after launch, so only events from the tab switch onward are recorded.
        activity.analyticsTracker = object : AnalyticsTracker {
            override fun track(name: String, props: Map<String, Any?>) { tracked += name }
        }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.dtt_nav_graph
        settle()
        assertEquals(R.id.homeFragment, activity.navController().currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_navigation)!!.visibility)
        // Selecting the diary tab records the Health diary page event.
        assertTrue(tracked.contains("Health diary page"))
    }

    @Test
    fun flexibleUpdateIsDownloadedAndRestarts() {
        val activity = launch()
        // The fake reports an available flexible update with version code 2.
        val play = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        // The updater's manager is swapped before the check, so the check queries the fake.
        activity.inAppUpdater.appUpdateManager = play
        activity.inAppUpdater.checkForUpdate()
        settle()
        // A flexible update first asks the user through the fake's confirmation dialog.
        assertTrue(play.isConfirmationDialogVisible)
        play.userAcceptsUpdate()
        play.downloadStarts()
        // userAcceptsUpdate, downloadStarts and downloadCompletes move the fake through its states
        // in the order it requires, and the app then shows its snackbar.
        play.downloadCompletes()
        settle()
        assertTrue(Screen.texts(activity).contains("An update has just been downloaded."))
        // The snackbar's action completes the update, which the fake shows as its install splash
        // screen.
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        settle()
        assertTrue(play.isInstallSplashScreenVisible)
    }
}
