/*
 * Runs in the background to sync readings, then resend every stored blood-pressure test whose
 * results were not yet posted. Each test's unsent payload is parsed from JSON, posted through the
 * test repository, and on success the returned data is stored and the test cancelled. Both stages
 * block the worker thread on IO, one after the other.
 */
package com.velremex.dtt.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velremex.dtt.models.http.RequestData
import app.lab.entities.TestEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.labtests.LabTestApi
import logging.AppLog
import app.test.repository.TestRepository
import network.Status

class ReadingWorker(
    private val context: Context,
    workerParams: WorkerParameters,
    internal val testReadingRepository: TestRepository,
    private val labTestApi: LabTestApi,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // This and the next block run on IO, and doWork waits for each before it reports.
        runBlocking(Dispatchers.IO) {
            syncReadings(this@ReadingWorker)
        }
        runBlocking(Dispatchers.IO) {
            val tests =
                testReadingRepository.getUnsentBloodPressureTests().distinctBy(TestEntity::labRequestId)
            tests.forEach { testEntity: TestEntity ->
                try {
                    // dataNotSent holds a JSON list of RequestData. A malformed entry throws, is
                    // logged in the catch below, and the loop moves on to the next test.
                    val resultToSend =
                        Gson().fromJson<List<RequestData>>(
                            testEntity.dataNotSent,
                            object :
                                TypeToken<List<RequestData?>?>() {}.type
                        )
                    val response = testReadingRepository.postLabTestResult(resultToSend)
                    when (response.status) {
                        Status.SUCCESS -> {
                            val data = response.data!!
                            storeResults(data, this@ReadingWorker, testEntity)
                            // The test is cancelled once its results are stored, so later runs skip it.
                            testReadingRepository.cancelTest(testId = testEntity.labRequestId)
                        }

                        // The test is not cancelled here, so it stays among the stored tests.
                        Status.ERROR -> {
                            AppLog.info("ReadingWorker", "Error ${response.message}")
                        }

                        else -> {
                            AppLog.info("Nothing to do")
                        }
                    }
                } catch (e: Exception) {
                    AppLog.error(e)
                }
            }
        }
        // Failures are only logged, so the worker reports success either way.
        return Result.success()
    }
}
