// Test helper (not a stand-in): reads what the running app shows, taps a text, and draws the
// window into a PNG. Used by the start command (StartApp) and the tests.
package stubs.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object Screen {
    /** The visible texts: shown TextViews and the Compose text nodes, in tree order. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        // Robolectric never draws, and Compose re-measures changed content only from a draw: measure here (as compose ui-test does)
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is RootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode).forEach { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun roots(view: View): List<RootForTest> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose node that shows [text] (its nearest clickable ancestor); false when none. */
    fun click(activity: Activity, text: String): Boolean {
        for (root in roots(activity.window.decorView)) {
            root.measureAndLayoutForTest()
            var node: SemanticsNode? = nodes(root.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            while (node != null) {
                val onClick = node.config.getOrNull(SemanticsActions.OnClick)
                // This runs the node's OnClick semantics action directly, while compose ui-test's
                // performClick sends touch input (a down and an up) to the node. So a handler that
                // only listens to pointer input, with no OnClick semantics, is never triggered
                // here.
                if (onClick != null) return onClick.action?.invoke() ?: false
                node = node.parent
            }
        }
        return false
    }

    /** Draws the window into [file] as a PNG. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
