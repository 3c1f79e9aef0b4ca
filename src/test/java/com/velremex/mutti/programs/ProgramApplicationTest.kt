/*
 * Drives a whole program application through MainActivity under Robolectric, against the Backend
 * started for each test. The test seeds preferences as a signed-in member, goes to the dashboard
 * and opens the program. It adds two gallery photos, answering the picker and cropper results
 * itself, draws a signature with touch events and submits. A reviewer then rejects the ID photo,
 * the app's own worker merges the review, and the form shows the rejection. see and tap poll the
 * on-screen texts through waitUntil, and every step idles the main looper so posted work runs
 * before the next check.
 */
package com.velremex.mutti.programs

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.velremex.mutti.AppController
import com.velremex.authentication.AuthScreens
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import com.velremex.mutti.workers.ProgramsApplicationWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.warting.signatureview.views.SignaturePad
import stubs.app.Screen
import stubs.backend.Backend
import java.awt.image.BufferedImage
import java.io.File
import java.util.UUID
import javax.imageio.ImageIO

/** A member applies to the featured program from the dashboard: two gallery photos, the signature, submit; then the review. */
@RunWith(RobolectricTestRunner::class)
class ProgramApplicationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend = Backend.start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Delegates to AuthScreens.waitUntil with a limit of 15 and reports whether done became true.
     */
    private fun waitUntil(done: () -> Boolean) = AuthScreens.waitUntil(15, done)

    private fun see(text: String) = assertTrue("$text not in ${Screen.texts(activity)}", waitUntil { text in Screen.texts(activity) })
    /**
     * see runs first, so the tap waits for the text to appear. The click must report success, and
     * idling then runs whatever the click posted.
     */
    private fun tap(text: String) { see(text); assertTrue(Screen.click(activity, text)); shadowOf(Looper.getMainLooper()).idle() }
    private fun destination() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * Depth-first walk from v that collects v and every descendant of the given type, in tree
     * order.
     */
    private fun <T> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    /** The gallery path: the upload card, the picker answering with [picture], the cropper cropping it, then Submit. */
    private fun pickFromGallery(picture: File) {
        // Compose hosts are found as RootForTest views and each semantics tree is flattened in
        // pre-order. The last clickable node is taken as the upload card, so this depends on the
        // card being the last clickable node on screen.
        val card = views(activity.window.decorView, RootForTest::class.java).flatMap { r ->
            fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
            nodes(r.semanticsOwner.unmergedRootSemanticsNode) }.last { it.config.contains(SemanticsActions.OnClick) }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The started picker intent is taken from the shadow's queue and answered as if the user
        // had picked the picture file.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()
        // The cropper reads the GL texture limit, which Robolectric lacks: the test answers for it, writing the crop where it was asked to.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        // The cropper's options carry the URI it would write to; copying the whole picture there
        // stands for the crop.
        val out = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!.customOutputUri!!
        picture.copyTo(File(out.path!!), overwrite = true)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, android.content.Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(Uri.fromFile(picture), out, null, floatArrayOf(), null, 0, null, 1)))
        shadowOf(Looper.getMainLooper()).idle()
        tap("Submit")
    }

    @Test
    fun memberAppliesWithTwoGalleryPhotosAndASignatureThenSeesTheReview() {
        val p = backend.patient("M0000001")!!
        val country = backend.countries.map { it.asJsonObject }.first { it["country"].asJsonObject["alpha_2_code"].asString == "GH" }
        // The app's mutti_sp preferences are filled as for a signed-in member: member data, PIN,
        // facility, GH country config and patient. commit writes them before the activity starts.
        context.getSharedPreferences("mutti_sp", Context.MODE_PRIVATE).edit().putString("member_data", p.toString())
            .putString("pin", "1234").putString("facility_id", p["facility_id"].asString).putString("country_config", country.toString())
            .putString("patient_data", """{"id": 1, "velremex_id": "M0000001", "facility_id": "FAC-GH-001",
                "person": {"first_name": "Ama", "last_name": "Mensah", "country_code": "+233", "country_alpha_2": "GH"}}""").commit()
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // One 64x48 JPEG written with ImageIO serves as the gallery picture for both photos.
        val picture = File(context.cacheDir, "picture.jpg").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }

        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigate(R.id.dashboard_nav_graph)
        tap("Lorri Tia")
        tap("Apply")
        // Each row opens the camera screen, and after the pick the flow must come back to the
        // registration form.
        for (row in listOf("A clear photo of you", "A clear photo of your ID")) {
            tap(row)
            tap("Upload an image from the gallery")
            assertEquals(R.id.cameraFragment, destination())
            pickFromGallery(picture)
            assertTrue(waitUntil { destination() == R.id.registrationFormFragment })
        }
        // The terms row acts once the ID photo is stored as captured: tap it until the terms open
        assertTrue(waitUntil {
            // Clicks only while the terms are not open, so no further click lands once the camera
            // screen is reached.
            if (destination() != R.id.cameraFragment) Screen.click(activity, "Accept terms and conditions")
            destination() == R.id.cameraFragment
        })
        tap("Signature and submit")
        see("Draw your signature here")
        val pad = views(activity.window.decorView, SignaturePad::class.java).single()
        val t = SystemClock.uptimeMillis()
        // One stroke of four events 30 ms apart: down at (10, 20), moves to (60, 30) and (120,
        // 40), and up at (180, 50).
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 180f)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30L * i, action, x, 20f + 10 * i, 0)) }
        tap("Submit")
        tap("Complete and save")
        see("Your application has been received")
        // single() also requires that exactly one application was posted.
        val application = backend.applications.single()
        // Both gallery photos and the signature reach the backend as the three image types.
        assertEquals(setOf("MEMBER_PHOTO", "MEMBER_ID_PHOTO", "SIGNED_CONSENT_PHOTO"), backend.photos.map { it["image_type"].asString }.toSet())

        // the reviewer rejects the ID photo; the app's worker merges the review; the form shows it
        backend.review(application["id"].asInt, approve = false, comment = "Too dark", imageType = "MEMBER_ID_PHOTO")
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, Dispatchers.Unconfined, WorkManagerTaskExecutor { it.run() },
            object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") })
        // The worker comes from the app's own factory, so it gets the app's dependencies. The cast
        // holds because this class sets no application in @Config, so the context is the app's
        // AppController.
        val worker = (context as AppController).workerFactory.createWorker(context, ProgramsApplicationWorker::class.java.name, params)
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as ProgramsApplicationWorker).doWork() })
        // Back leaves the form. Applying again opens it, and it now shows the rejection and still
        // lists the ID photo row.
        activity.onBackPressedDispatcher.onBackPressed()
        tap("Apply")
        see("Your application was not approved")
        assertTrue(Screen.texts(activity).contains("A clear photo of your ID"))
    }
}
