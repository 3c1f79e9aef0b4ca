package com.velremex.authentication.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.preferences.SharedPrefsStore
import app.auth.repository.AuthRepository
import repository.QueryRequestState

/**
 * Requests a token and, on success, writes every field of the response to shared preferences.
 */
class GenerateTokenWorker(
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") workerParams: WorkerParameters,
    private val authRepository: AuthRepository,
    private val prefManager: SharedPrefsStore
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // doWork waits for this collection; the work is retried unless the tokens were stored.
        var result = Result.retry()
        withContext(Dispatchers.IO) {
            authRepository.generateToken().collect {
                when (it) {
                    is QueryRequestState.OnError -> {
                        // Errors are only logged, and nothing stored is changed.
                        Log.d("TOKEN", "generateToken: ${it.error}")
                    }

                    is QueryRequestState.OnException -> {
                        Log.d("TOKEN", "generateToken: ${it.exception} ${it.statusCode}")
                    }

                    QueryRequestState.OnLoading -> {

                    }

                    is QueryRequestState.OnSuccess -> {
                        // The whole answer is stored under "tokens", where the token readers look; on
                        // any failure the previously stored tokens are left as they were.
                        prefManager.putObject("tokens", it.data)
                        result = Result.success()
                    }
                }
            }
        }
        return result
    }
}
