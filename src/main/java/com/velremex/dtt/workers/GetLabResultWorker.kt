/*
 * Asks the home repository for the current user's FPG, PPG and HbA1c lab results in the
 * background, then reports success once that call returns.
 */
package com.velremex.dtt.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import errors.NotInitializedException
import modules.moduleConfig
import app.home.HomeRepository

class GetLabResultWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val homeRepository: HomeRepository
) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // An unset module config throws here, while a missing user falls back to an empty id that
        // is still passed on.
        val userId = (moduleConfig ?: throw NotInitializedException()).currentUser()?.id ?: ""
        homeRepository.getLabTestResults("FPG,PPG,HbA1c", userId, 1)
        return Result.success()
    }
}
