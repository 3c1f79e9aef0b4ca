/*
 * Drives MainActivity under Robolectric against a stub Backend to check a gallery upload of
 * prescriptions from end to end; before each test the Backend is started and signed into, and
 * after it the Backend is stopped. The private helpers flatten every shown Compose root into its
 * semantics nodes, so the test types into fields and presses the add icon by semantics action
 * rather than by view id. The picker result carries three URIs, one naming a file that is never
 * written. The form is submitted twice: first with a one-word name that must be rejected, then
 * with a full name.
 */
package com.fensatia.prescription

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velremex.dtt.DttScreens
import com.velremex.dtt.DttScreens.destination
import com.velremex.dtt.DttScreens.waitUntil
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import java.io.File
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

/** Two gallery images uploaded from the Prescription tab. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
        DttScreens.signIn(backend)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Hidden views yield nothing, so the field indexes that type uses count only what is on
     * screen.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its descendants, so indexes follow the tree order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Types [text] into the screen's [index]-th text field. */
    private fun type(activity: Activity, index: Int, text: String) {
        // Throws if the screen shows fewer than index + 1 settable fields.
        nodes(activity.window.decorView).filter { it.config.contains(SemanticsActions.SetText) }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // A condition that never holds turns waitUntil into a one-second pause for the app to
        // react.
        waitUntil(1) { false }
    }

    /** Taps the screen's first clickable node that shows no text (the + button). */
    private fun clickIcon(activity: Activity): Boolean = nodes(activity.window.decorView)
        .first { n -> n.config.contains(SemanticsActions.OnClick) && all(n).none { it.config.contains(SemanticsProperties.Text) } }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Writes a real 40 by 30 PNG into the cache directory and returns its file URI, so the picked
     * item can be opened and decoded.
     */
    private fun image(name: String): Uri = Uri.fromFile(File(DttScreens.context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    @Test
    fun uploadsTwoGalleryImagesFromThePrescriptionTab() {
        shadowOf(DttScreens.context as android.app.Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(2) { false }
        // Setting selectedItemId switches the tab without a tap.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.prescription_nav_graph
        assertTrue(waitUntil { activity.destination() == R.id.prescriptionFragment })

        assertTrue(clickIcon(activity))
        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.upload_image_from_gallery)) })
        // Waits both for the upload screen and for an activity started for result, which is the
        // image picker.
        assertTrue(waitUntil { activity.destination() == R.id.prescriptionUploadFragment && shadowOf(activity).peekNextStartedActivityForResult() != null })
        // Reading it consumes the pending request, so receiveResult below answers that exact
        // intent.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Three items in order: rx1, the absent missing.png, then rx2.
        val picked = Intent().apply { clipData = ClipData.newRawUri("", image("rx1.png")).apply {
            addItem(ClipData.Item(Uri.fromFile(File(DttScreens.context.cacheDir, "missing.png")))) // unreadable: skipped
            addItem(ClipData.Item(image("rx2.png")))
        } }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)

        assertTrue(waitUntil { DttScreens.click(activity, activity.getString(R.string.someone)) })
        waitUntil(1) { false }
        // A one-word name goes in the first field; the phone number and Mutti id go in the second
        // and third.
        type(activity, 0, "Ama")
        type(activity, 1, "241234567")
        type(activity, 2, "M0000001")
        assertTrue(DttScreens.click(activity, activity.getString(R.string.submit)))
        assertTrue(waitUntil { Screen.texts(activity).contains(activity.getString(R.string.enter_your_fullname)) })
        // The rejected form sends nothing.
        assertEquals(0, backend.prescriptions.size)

        // Only the name field is retyped; the other two keep their values.
        type(activity, 0, "Ama Serwaa Mensah")
        assertTrue(DttScreens.click(activity, activity.getString(R.string.submit)))
        assertTrue(waitUntil { backend.prescriptions.size == 1 && activity.destination() == R.id.prescriptionFragment })
        val sent = backend.prescriptions.single()
        // The result has two files, not three, because the unreadable item is dropped.
        assertEquals(2, sent.files.size)
        // The full name splits at its first space into first_name Ama and last_name Serwaa Mensah;
        // gender is left out of the comparison.
        assertEquals(mapOf("first_name" to "Ama", "last_name" to "Serwaa Mensah", "phone_number" to "241234567", "country_code" to "GH",
            "mutti_id" to "M0000001"), sent.fields.filterKeys { it != "gender" })

        // back on the list: the success message, and both images under today's date
        assertTrue(waitUntil { Screen.texts(activity).contains(activity.getString(R.string.prescription_uploaded)) })
        val today = app.util.DateUtils.DISPLAY_DATE_FORMAT.format(java.util.Date())
        // Passing the shown texts as the message prints them if the wait fails.
        assertTrue(Screen.texts(activity).toString(), waitUntil { Screen.texts(activity).containsAll(listOf(today, "Prescription 2", "Prescription 1")) })
    }
}
