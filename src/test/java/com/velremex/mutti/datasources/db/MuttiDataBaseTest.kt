/*
 * Checks the Room database across a schema upgrade and through the test DAO's queries. The upgrade
 * test writes a bare SQLite file by hand, under the name open() gives Room, and marks it version
 * 5, so opening it runs the migrations before any DAO call. The DAO test inserts rows spread over
 * several categories, dates and sent states, then checks what each query's filter lets through.
 */
package com.velremex.mutti.datasources.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.lab.entities.TestEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MuttiDataBaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var db: MuttiDataBase? = null

    @After
    fun close() {
        db?.close()
    }

    /**
     * The file name must match the one the upgrade test writes. Otherwise Room would create a
     * fresh database and no migration would run.
     */
    private fun open(): MuttiDataBase =
        Room.databaseBuilder(context, MuttiDataBase::class.java, "mutti_db").build().also { db = it }

    @Test
    fun version5DatabaseMigratesTo18KeepingRows() = runBlocking {
        // The databases folder may not exist yet in a fresh Robolectric sandbox, and SQLite cannot
        // create a file inside a missing folder.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("mutti_db").apply { parentFile?.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `sugar_test` (`id` TEXT NOT NULL, `muttiId` TEXT NOT NULL, `date` INTEGER NOT NULL, `result` TEXT NOT NULL, `unit` TEXT NOT NULL, `testType` TEXT NOT NULL, `sent` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `test_type_table` (`id` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO sugar_test VALUES ('r1', 'M1', 1, '5.6', 'mmol/L', 'FPG', 1, 1, '2024-01-01')")
            it.execSQL("INSERT INTO test_type_table VALUES (11, 1, 'FPG', 'Fasting')")
            // Setting the SQLite user version is what makes Room see this file as version 5 and
            // migrate it.
            it.version = 5
        }
        val db = open()
        assertEquals(1, db.testDao().countTests())
        val type = db.testTypeDao().findByName("FPG")!!
        assertEquals("Blood Glucose" to "Symbols", type.category to type.resultUnits)
        assertEquals(emptyList<Any>(), db.programDao().getAllPrograms().first())
        assertEquals(null, db.programApplicationDao().getProgramApplicationStatus(1))
    }

    @Test
    fun testDaoFiltersByCategoryDateAndSentState() = runBlocking {
        val dao = open().testDao()
        // Today's date in UTC as yyyy-MM-dd, the same shape as the updated strings. Rows "a", "c"
        // and "d" carry it and "b" carries 2000-01-01, so only "a" can count as today's glucose.
        val today = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        fun entity(id: String, category: String, updated: String, sent: Boolean = true, type: String = "FPG") =
            TestEntity(id, "M1", Date(id.hashCode().toLong()), "5", "mmol/L", type, sent, Date(), updated, "L-$id", category, "")
        dao.insertTests(listOf(
            entity("a", "Blood Glucose", today),
            entity("b", "Blood Glucose", "2000-01-01"),
            entity("c", "Blood Pressure", today, sent = false, type = "Blood Pressure"),
            entity("d", "HbA1c", today, type = "HbA1c")
        ))
        // Saving id "a" again replaces its row rather than adding one, so today's glucose reads 7.
        // After "c" is deleted, the 4 rows become 3.
        dao.saveTest(entity("a", "Blood Glucose", today).apply { result = "7" })

        assertEquals(listOf("a" to "7"), dao.observeGlucoseToday().first().map { it.id to it.result })
        assertEquals(setOf("a", "b"), dao.observeGlucose().first().map { it.id }.toSet())
        assertEquals(listOf("c"), dao.getUnsentBloodPressure().map { it.id })
        assertEquals(listOf("d"), dao.observeHbA1c().first().map { it.id })
        dao.deleteByLabRequestId("L-c")
        assertEquals(emptyList<TestEntity>(), dao.getUnsentBloodPressure())
        assertEquals(3, dao.countTests())
    }
}
