/*
 * Gives the health diary tests a way to drive MainActivity as a member would. signIn writes the
 * Backend's patient record and issued tokens into SharedPrefsStore before openHealthDiary builds
 * the activity, so the app starts signed in. openHealthDiary then switches the bottom navigation
 * to the diary and waits for its home. waitUntil paces every step: it advances the main looper,
 * forces Compose layout, then polls a condition. click, clickIcon and type act on Compose
 * semantics nodes collected from shown RootForTest views, and storedReadings reads the app's
 * database directly to check what was saved on the device.
 */
package com.velremex.dtt

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.preferences.SharedPrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.velremex.authentication.models.Patient
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/** What the health diary tests do as a member: sign in, open the diary, wait, type. */
object DttScreens {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A new store over the application context on every access, so it always reads the current
     * test's preferences.
     */
    val prefs get() = SharedPrefsStore(context)

    /** Stores the member and tokens the stand-in issued, as a finished sign-in leaves them. */
    fun signIn(backend: Backend, muttiId: String = "M0000001") {
        // The !! fails the test if the Backend has no such patient; the returned JSON is stored as
        // a Patient object under member_data.
        val patient = backend.patient(muttiId)!!
        prefs.putObject("member_data", Gson().fromJson(patient, Patient::class.java))
        prefs.putString("tokens", backend.tokens(patient).body)
    }

    /** Starts the app and opens the health diary from the bottom navigation. */
    fun openHealthDiary(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fixed two-second settle, since the condition never holds.
        waitUntil(2) { false }
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.dtt_nav_graph
        // The result is not checked here; callers assert on what they find next.
        waitUntil { activity.destination() == R.id.homeFragment }
        return activity
    }

    fun MainActivity.destination(): Int? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * Runs the main looper until [done] holds (answers arrive on other threads), at most [seconds],
     * laying the windows out each time as a device's frames do (see [layOut]).
     */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        // The deadline is in real time. Each round idles 100 ms of the main looper's clock, lays
        // the windows out, checks done, then sleeps 20 ms of real time so work on other threads
        // can post back. A last check after the deadline counts a condition met at the very end,
        // so waitUntil(n) { false } just runs the app for n seconds.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            layOut()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * Measures and lays out the Compose windows as a device's next frame would: Robolectric draws no
     * frames, and a lazy list composes the items that arrive after its first layout only then. Only
     * this test's app: the windows of earlier tests' activities stay open.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layOut() = WindowManagerGlobal.getInstance().windowViews.filter { it.context.applicationContext === context }
        .flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }

    /**
     * A depth-first search for Compose roots. A view that is not shown prunes its whole subtree,
     * so only the screens actually visible are searched.
     */
    private fun roots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens a semantics tree in pre-order, each node before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The readings stored on the device: category, value, sent flag and updated_at of each. */
    fun storedReadings(): List<String> {
        // The database is opened read-only, and use closes both it and the cursor. Each row
        // becomes one space-joined string such as Blood Glucose 6.4 0 followed by updated_at,
        // which is why the tests match rows by prefix.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath("mutti_db").path, null, SQLiteDatabase.OPEN_READONLY)
        return db.use {
            it.rawQuery("SELECT category, result, sent, updated_at FROM test_table", null).use { c ->
                generateSequence { if (c.moveToNext()) "${c.getString(0)} ${c.getString(1)} ${c.getInt(2)} ${c.getString(3)}" else null }.toList()
            }
        }
    }

    /** Taps the first Compose node showing [text] that has a clickable ancestor; false when none. */
    fun click(activity: Activity, text: String): Boolean {
        // Text nodes come from the unmerged tree, so a label inside a button is found as its own
        // node. The loop then climbs its parents to the first one that has OnClick.
        val shown = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        for (found in shown) {
            var node: SemanticsNode? = found
            while (node != null) {
                val onClick = node.config.getOrNull(SemanticsActions.OnClick)
                // The first clickable ancestor decides: its action's result is returned, or false
                // when the action is null, and no later match is tried.
                if (onClick != null) return onClick.action?.invoke() ?: false
                node = node.parent
            }
        }
        return false
    }

    /** Taps the [index]-th shown Compose node that takes a tap and shows no text (an icon). */
    fun clickIcon(activity: Activity, index: Int): Boolean = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { n -> n.config.contains(SemanticsActions.OnClick) && nodes(n).none { it.config.contains(SemanticsProperties.Text) } }[index]
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [text] into the screen's first Compose text field. */
    fun type(activity: Activity, text: String) {
        // Sets the text through the first node that has SetText, then idles the looper so the app
        // sees the new value before the next step.
        roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
