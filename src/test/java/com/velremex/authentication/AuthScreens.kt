/*
 * Gives the auth tests user-level actions on MainActivity under Robolectric: waiting, reading the
 * current navigation destination, typing into Compose fields and pressing keypad digits. Fields
 * are found by descending through shown views to each Compose root and flattening its unmerged
 * semantics tree, so an index counts only fields on screen, in tree order. type and pressPin idle
 * the main looper afterwards, so the app's reaction has run before the caller checks.
 */
package com.velremex.authentication

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the auth tests do as a user: type into the screen's text fields, press keys, wait for the app. */
object AuthScreens {
    /** Runs the main looper until [done] holds (network answers arrive on other threads), at most [seconds]. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock 100 ms, checks, then sleeps 20 ms of real time
            // so other threads can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        // A last check runs after the deadline; with done always false, the call is just a pause
        // of the given seconds.
        return done()
    }

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun MainActivity.destination(): Int? = navController().currentDestination?.id

    /** The shown view with this id (it must exist). */
    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun roots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        // A Compose root is returned whole, because its content is read through semantics rather
        // than child views.
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Types [text] into the screen's [index]-th Compose text field (replacing what it holds). */
    fun type(activity: Activity, index: Int, text: String) {
        val fields = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.contains(SemanticsActions.SetText) }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses the keypad digits of [pin] on the PIN pad. */
    fun pressPin(activity: Activity, pin: String) {
        val pad = activity.view<ViewGroup>(R.id.key)
        // Takes the first Button, shown or not, whose text is exactly that digit, and throws if
        // there is none.
        pin.forEach { digit -> buttons(pad).first { it.text == digit.toString() }.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}
