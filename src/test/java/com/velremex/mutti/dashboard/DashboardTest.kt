/*
 * Opens the dashboard as a signed-in member by writing stored preferences directly and starting
 * MainActivity, then reads the Compose screen through its semantics tree. clickables collects
 * every clickable semantics node of the visible Compose roots in tree order, and the tests pick
 * targets by their position in that list, so layout order matters. Each test checks the member's
 * figures and that taps lead to the expected destination. stop destroys the activity and drains
 * the main looper before the Backend stops.
 */
package com.velremex.mutti.dashboard

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.velremex.authentication.AuthScreens
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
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
import stubs.app.Screen
import stubs.backend.Backend

/** A member already signed in (stored as the sign-in stores them, past the PIN) opens the dashboard. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() {
        // end the app's screen and run what it left queued: Compose's main dispatcher outlives the test and would wait on it
        app?.destroy()
        // Runs everything queued on the main looper, including work posted by the destroy.
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    /**
     * Set by openDashboard so that stop can destroy the activity; it stays null when a test opens
     * none.
     */
    private var app: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /**
     * Every wait in this class passes 15 to AuthScreens.waitUntil.
     */
    private fun waitUntil(done: () -> Boolean) = AuthScreens.waitUntil(15, done)

    /** The stored data the sign-in path writes, then the app from its start, on its home screen. */
    private fun openDashboard(muttiId: String): MainActivity {
        val p = backend.patient(muttiId)!!
        val country = backend.countries.map { it.asJsonObject }
            .first { it["country"].asJsonObject["alpha_2_code"].asString == p["country_alpha_2"].asString }
        // Written straight to the mutti_sp preferences with commit, which writes synchronously, so
        // the values are stored before the activity reads them.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("mutti_sp", Context.MODE_PRIVATE).edit()
            .putString("member_data", p.toString()).putString("pin", "1234").putString("facility_id", p["facility_id"].asString)
            .putString("country_config", country.toString()).commit()
        // The controller is kept in app for teardown before the activity is taken from it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { app = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Navigates to the dashboard graph directly instead of going through whichever screen the
        // start shows.
        activity.navController().navigate(R.id.dashboard_nav_graph)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun clickables(activity: Activity): List<SemanticsNode> {
        // A hidden view is skipped along with its children, a Compose root is taken whole, and
        // other view groups are searched child by child.
        fun roots(v: View): List<RootForTest> = when {
            !v.isShown -> emptyList(); v is RootForTest -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }; else -> emptyList()
        }
        // Depth-first, with each node before its children; this fixes the order of clickables.
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Unmerged nodes keep each clickable separate even when a parent merges its descendants.
        return roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.contains(SemanticsActions.OnClick) }
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { textsOf(it) }

    private fun tap(node: SemanticsNode) {
        // Calls the node's click handler directly, then idles so the resulting navigation is
        // applied.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun memberSeesTheirOwnFiguresAndTheLinksLeadOn() {
        val activity = openDashboard("M0000001")
        // Waits until the wallet, savings, points, featured program and phased-payment card have
        // all loaded.
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).containsAll(listOf("GH₵ 125.50", "GH₵ 1,234.50", "120", "Lorri Tia", "Heal now, pay later")) })
        val texts = Screen.texts(activity)
        // Policy type 2 and 150.00 match the phased payment the rules test derives from 400.00 −
        // 250.00.
        assertTrue(texts.toString(), texts.containsAll(listOf("Hello, Ama", "M0000001", "Heal now, pay later", "Policy type: 2", "Balance: GH₵ 150.00")))
        // featured program first
        assertTrue(texts.indexOf("Lorri Tia") < texts.indexOf("BP Care"))

        assertTrue(Screen.click(activity, "Discover all"))
        assertEquals(R.id.programsFragment, activity.navController().currentDestination?.id)
        // Popping returns to the dashboard, and idling lets Compose redraw before its nodes are
        // read.
        activity.navController().popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // the settings icon is the screen's first tap target
        tap(clickables(activity).first())
        assertEquals(R.id.settingsFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun anotherMemberSeesOtherFiguresNoPhasedPaymentAndTheFallbackOfAFailingEndpoint() {
        // Set before opening, so the wallet request fails from the first load.
        backend.fail("routes/wallet", 500)
        val activity = openDashboard("M0000003")
        assertTrue(waitUntil { Screen.texts(activity).containsAll(listOf("₦ 15,000.00", "45")) })
        val texts = Screen.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Hello, Chidi", "M0000003")))
        // This member has no phased sale, so the card is absent.
        assertFalse(texts.contains("Heal now, pay later"))
        // the wallet stays at the code's "-" when its endpoint fails
        assertTrue(texts.contains("-"))
        // No wallet figure in the member's currency appears, only the fallback.
        assertFalse(texts.any { it.startsWith("₦ 3,000") })

        // the store banner: the tap target just before "Find a Mutti pharmacy"
        val targets = clickables(activity)
        // indexOfFirst finds the card holding that text, and the node one position earlier in tree
        // order is the banner.
        tap(targets[targets.indexOfFirst { "Find a Mutti pharmacy" in textsOf(it) } - 1])
        assertEquals(R.id.ecommerceWebViewFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun theFeaturedProgramOpensAndApplyLeadsToTheApplicationForm() {
        val activity = openDashboard("M0000001")
        assertTrue(waitUntil { "Lorri Tia" in Screen.texts(activity) })
        // Tapping the featured program opens its own detail screen.
        assertTrue(Screen.click(activity, "Lorri Tia"))
        assertEquals(R.id.lorriTiaFragment, activity.navController().currentDestination?.id)
        assertTrue(waitUntil { "Apply" in Screen.texts(activity) })
        assertTrue(Screen.texts(activity).contains("Free blood glucose test every 90 days"))
        assertTrue(Screen.click(activity, "Apply"))
        // The form's texts load asynchronously after Apply, so they are awaited before the
        // destination is checked.
        assertTrue(waitUntil { "A clear photo of your ID" in Screen.texts(activity) })
        assertEquals(R.id.registrationFormFragment, activity.navController().currentDestination?.id)
        assertTrue(Screen.texts(activity).containsAll(listOf("A clear photo of you", "Accept terms and conditions")))
    }
}
