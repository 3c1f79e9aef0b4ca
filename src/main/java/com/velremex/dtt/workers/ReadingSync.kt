/*
 * Background helpers for the health readings. syncReadings resends unsent glucose readings one at
 * a time and swaps each accepted row for one under the server's id. storeResults saves readings
 * the server accepted, with units resolved from the test type. Both read the repository from the
 * worker they are given. enqueueReadingSync schedules two periodic workers that need a connected
 * network.
 */
package com.velremex.dtt.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.lab.entities.TestEntity
import app.labs.model.LabTest
import app.util.DateUtils
import com.velremex.dtt.models.db.toTestType
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.models.http.toTestEntity
import java.util.concurrent.TimeUnit

/**
 * Resends the glucose readings kept offline (sent = 0); each one sent is replaced by the row
 * under the server's id.
 */
internal suspend fun syncReadings(worker: ReadingWorker) {
    val repository = worker.testReadingRepository
    // Sequential: each send finishes before the next reading is tried. labTestId is 0 when the
    // test type isn't found locally.
    repository.getUnsentGlucoseTests().forEach { test ->
        val response = repository.sendTestResult(
            RequestData(
                muttiId = test.muttiId,
                labTestId = repository.getTestType(test.testType)?.id ?: 0,
                resultTypeId = 2,
                readingValue = test.result,
                readingUnit = test.unit,
                testDate = DateUtils.formatApiDateTime(test.date),
                status = "ACTIVE",
                userId = test.muttiId,
                requestingUser = test.muttiId,
                countryCode = test.countryCode
            )
        )
        // A response without an id skips this reading, leaving its row unsent for the next run.
        val sentId = response.data?.id ?: return@forEach
        // The old row is removed and a sent copy under the server's id is inserted, so the unsent
        // query no longer returns it and the local and server ids agree.
        repository.removeTest(test.id)
        repository.insertTest(
            LabTest(
                id = sentId.toString(),
                muttiId = test.muttiId,
                date = test.date,
                result = test.result,
                unit = test.unit,
                testType = test.testType,
                sent = true,
                createdAt = test.createdAt,
                countryCode = test.countryCode
            )
        )
    }
}

/**
 * Stores the readings the server accepted for an offline entry, as the screens do after a post.
 */
internal suspend fun storeResults(data: List<TestSubmitResponse>, worker: ReadingWorker, entity: TestEntity) {
    val repository = worker.testReadingRepository
    // Empty when the test type is unknown; every reading then keeps the entity's unit.
    val units = repository.getTestType(entity.testType)?.toTestType()?.resultsUnits.orEmpty()
    // A unit matches when its first symbol's id equals the response's resultUnit. first() below
    // can't fail, since a match means symbols is non-empty.
    repository.saveTests(data.map { response ->
        val unit = units.firstOrNull { it.symbols.firstOrNull()?.id == response.resultUnit }
        // Without a match, the entity's own unit and unit name are used.
        response.toTestEntity(
            entity.testType,
            unit?.symbols?.first()?.name ?: entity.unit,
            unit?.name ?: entity.unitName,
            DateUtils.formatApiDateTime(entity.date),
            entity.countryCode
        )
    })
}

/**
 * Schedules the health diary's background work while a network is available: every 15 minutes
 * ReadingWorker resends the readings kept offline and GetLabResultWorker fetches the lab results.
 */
fun enqueueReadingSync(context: Context) {
    val connected = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    val workManager = WorkManager.getInstance(context)
    // KEEP leaves an already scheduled work of the same name untouched, so repeated calls neither
    // duplicate nor reset it; 15 minutes is the shortest period WorkManager allows.
    workManager.enqueueUniquePeriodicWork("ReadingWorker", ExistingPeriodicWorkPolicy.KEEP,
        PeriodicWorkRequestBuilder<ReadingWorker>(15, TimeUnit.MINUTES).setConstraints(connected).build())
    workManager.enqueueUniquePeriodicWork("GetLabResultWorker", ExistingPeriodicWorkPolicy.KEEP,
        PeriodicWorkRequestBuilder<GetLabResultWorker>(15, TimeUnit.MINUTES).setConstraints(connected).build())
}
