/*
 * Exercises the program-application use cases, repository and worker without the UI. start()
 * builds a fresh in-memory Room database and a repository whose HomeApi calls go to the Backend
 * started for each test. It also stores a patient in prefs, which the use cases and worker
 * receive, and stop() closes both. The main test walks one application through photo capture,
 * submission and a review: each image update enables the next photo, the submission posts the
 * application and its photos, and the worker, run by hand, merges the backend's review into the
 * stored row.
 */
package com.velremex.mutti.programs

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.database.entities.ProgramApplicationEntity
import app.history.ProgramApplicationState
import app.home.api.HomeApi
import app.home.repository.ProgramApplicationRepository
import app.home.repository.ProgramApplicationRepositoryImpl
import app.preferences.SharedPrefsStore
import app.usecases.ProgramApplicationRepositoryHolder
import app.usecases.ProgramsDependencies
import app.usecases.SubmitProgramsApplicationUseCase
import app.usecases.UpdateProgramApplicationImagesUseCase
import app.util.ImageHelper
import app.util.StringProviderImpl
import app.util.compressImage
import com.google.gson.Gson
import com.velremex.mutti.datasources.db.MuttiDataBase
import com.velremex.mutti.models.ProgramImage
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaViewModel
import com.velremex.mutti.workers.ProgramsApplicationWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import lorritia.LorriTiaAction
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import java.io.File
import java.util.UUID

/** The program application: photos captured one after another, submitted, reviewed, merged back by the worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgramApplicationRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend
    private lateinit var db: MuttiDataBase
    private lateinit var repo: ProgramApplicationRepositoryImpl
    private lateinit var prefs: SharedPrefsStore

    @Before
    fun start() {
        backend = Backend.start()
        // Lets DAO calls run on the main thread, where Robolectric runs these tests.
        db = Room.inMemoryDatabaseBuilder(context, MuttiDataBase::class.java).allowMainThreadQueries().build()
        repo = ProgramApplicationRepositoryImpl(Retrofit.Builder().baseUrl(backend.url).addConverterFactory(GsonConverterFactory.create())
            .build().create(HomeApi::class.java), db.programApplicationDao())
        prefs = SharedPrefsStore(context)
        prefs.putString("patient_data", """{"id": 1, "velremex_id": "M0000001", "facility_id": "FAC-GH-001",
            "person": {"first_name": "Ama", "last_name": "Mensah", "country_code": "+233", "country_alpha_2": "GH"}}""")
    }

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    /**
     * Reads the row for program 1 and decodes its programImages JSON string into a list. The row
     * must exist, or the !! throws.
     */
    private fun images() = Gson().fromJson(runBlocking { repo.getProgramApplicationStatus(1) }!!.programImages, Array<ProgramImage>::class.java).toList()

    @Test
    fun eachCapturedPhotoEnablesTheNextThenTheSubmissionAndTheReviewReachTheRow() = runBlocking {
        val types = listOf("MEMBER_PHOTO", "MEMBER_ID_PHOTO", "SIGNED_CONSENT_PHOTO")
        repo.saveProgramApplication(ProgramApplicationEntity(1, "INITIAL", muttiId = "M0000001",
            programImages = Gson().toJson(types.mapIndexed { i, t -> ProgramImage(t, t, enabled = i == 0) })))
        val update = UpdateProgramApplicationImagesUseCase(repo)
        val dir = context.getExternalFilesDir("images")!!.apply { mkdirs() }
        types.forEachIndexed { i, type ->
            assertEquals(List(3) { it <= i }, images().map { it.enabled })
            val name = "Ama-Mensah-M0000001-$type.jpg"
            // A real 4x4 JPEG, saved in the external images folder under the name handed to the
            // update, gives the submission a file to send. The photos reach the backend as base64
            // JPEG data URIs.
            File(dir, name).outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            update(1, type, name)
        }
        assertTrue(images().all { it.imageCaptured })

        // Invoking the use case with program id 1 returns a flow, and toList collects every state
        // until the flow completes.
        val states = SubmitProgramsApplicationUseCase(repo, prefs, ImageHelper(context), StringProviderImpl(context))(1).toList()
        assertTrue(states.toString(), states.last() is ProgramApplicationState.Success)
        val app = backend.applications.single()
        assertEquals(3, backend.photos.count { it["patient_id"].asInt == 1 && it["program"].asInt == 1 })
        assertTrue(backend.photos.all { it["image_link"].asString.startsWith("data:image/jpeg;base64,") })
        // A successful submission moves the row from INITIAL to PENDING and keeps the photos in
        // their capture order.
        assertEquals("PENDING", repo.getProgramApplicationStatus(1)!!.applicationState)
        assertEquals(types, images().map { it.imageType })

        backend.review(app["id"].asInt, approve = false, comment = "Too dark", imageType = "MEMBER_ID_PHOTO")
        // Parameters built by hand so the worker runs inline: tasks run on the calling thread, the
        // dispatcher is Unconfined and the factory creates nothing. Any progress or foreground
        // update throws and fails the test.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, Dispatchers.Unconfined, WorkManagerTaskExecutor { it.run() },
            object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") })
        ProgramsApplicationWorker(context, params, repo, prefs).doWork()
        assertEquals("REJECTED", repo.getProgramApplicationStatus(1)!!.applicationState)
        // The review marks only the rejected MEMBER_ID_PHOTO; the other two photos keep an empty
        // status.
        assertEquals(listOf("", "REJECTED", ""), images().map { it.status })
    }

    @Test
    fun aFailedSubmissionReportsTheBackendsMessage() = runBlocking {
        repo.saveProgramApplication(ProgramApplicationEntity(1, "INITIAL", muttiId = "M0000001"))
        // With the application call failing with 500, the flow starts at Loading and ends in
        // Error, and the row stays INITIAL.
        backend.fail("program_applications", 500)
        val states = SubmitProgramsApplicationUseCase(repo, prefs, ImageHelper(context), StringProviderImpl(context))(1).toList()
        assertEquals(ProgramApplicationState.Loading, states.first())
        assertTrue(states.last() is ProgramApplicationState.Error)
        assertEquals("INITIAL", repo.getProgramApplicationStatus(1)!!.applicationState)
    }

    @Test
    fun applyingTwiceCreatesTheInitialApplicationOnce() {
        // The observed row is this flow, so the test decides what the view model sees; it starts
        // as an existing INITIAL row.
        val rows = MutableStateFlow<ProgramApplicationEntity?>(ProgramApplicationEntity(1, "INITIAL", muttiId = "M0000001", programImages = "[]"))
        var saves = 0
        // Delegation sends every other call to the real repository, while saves are only counted
        // and never written.
        val counting = object : ProgramApplicationRepository by repo {
            override fun observeProgramApplication(prgrm_id: Int) = rows
            override suspend fun saveProgramApplication(application: ProgramApplicationEntity) { saves++ }
        }
        val vm = LorriTiaViewModel(SavedStateHandle(mapOf("program" to ProgramUI(id = 1))),
            ProgramApplicationRepositoryHolder(counting), ProgramsDependencies(counting, StringProviderImpl(context)), prefs)
        // Two apply actions are queued back to back before the looper runs either of them.
        vm.handleAction(LorriTiaAction.ApplyToProgram); vm.handleAction(LorriTiaAction.ApplyToProgram)
        shadowOf(Looper.getMainLooper()).idle()
        // The observed row then disappears and the looper runs again. The single save must hold
        // across both the duplicate action and the empty row.
        rows.value = null
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, saves)
    }

    @Test
    fun aCompressionThatCannotWriteItsDestinationGivesNoFile() {
        val src = File(context.cacheDir, "src.jpg")
        src.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A directory stands where the compressed file should go, so writing it fails. Both the
        // ImageHelper method and the top-level compressImage must then return null.
        val dest = File(context.cacheDir, "notafile").apply { mkdirs() }
        assertNull(ImageHelper(context).compressImage(Uri.fromFile(src).toString(), dest))
        assertNull(compressImage(context, Uri.fromFile(src).toString(), dest))
    }
}
