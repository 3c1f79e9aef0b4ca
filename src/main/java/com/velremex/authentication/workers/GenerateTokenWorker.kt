package com.velremex.authentication.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import keys.TokenKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
        // This collection runs in its own scope, so doWork returns without waiting for it to
        // finish.
        CoroutineScope(Dispatchers.IO).launch {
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
                        // All eight fields are saved one by one, and on any failure the previously
                        // stored values are left as they were.
                        prefManager.save(TokenKeys.ACCESS_TOKEN, it.data.accessToken)
                        prefManager.save(TokenKeys.EXPIRES_IN, it.data.expiresIn)
                        prefManager.save(TokenKeys.REFRESH_EXPIRES_IN, it.data.refreshExpiresIn)
                        prefManager.save(TokenKeys.TOKEN_TYPE, it.data.tokenType)
                        prefManager.save(TokenKeys.REFRESH_TOKEN, it.data.refreshToken)
                        prefManager.save(TokenKeys.NOT_BEFORE,it.data.notBeforePolicy)
                        prefManager.save(TokenKeys.SESSION_STATE, it.data.sessionState)
                        prefManager.save(TokenKeys.SCOPE,it.data.scope)
                    }
                }
            }
        }
        // Success is reported whatever the token outcome, so WorkManager does not retry this work.
        return Result.success()
    }
}
