/*
 * Checks in the background whether the stored id token has expired, and if it has, asks the
 * repository for a refresh. doWork always reports success, so the work is never retried. If no
 * token response is stored, nothing happens.
 */
package com.velremex.authentication.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.repository.AuthRepository
import app.preferences.SharedPrefsStore
import com.auth0.android.jwt.JWT
import java.util.Date

class RefreshTokenWorker(
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") workerParams: WorkerParameters,
    private val authRepository: AuthRepository,
    private val prefManager: SharedPrefsStore
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        refreshToken()
        return Result.success()
    }

    private suspend fun refreshToken() {
        val tokenResponse = prefManager.getTokenResponse() ?: return

        val accessJWT = JWT(tokenResponse.idToken)
        // Compares the current time with the expiry read from the token, so an expiry even one
        // second past triggers the refresh.
        if (Date().after(accessJWT.expiresAt)) {
            authRepository.getRefreshToken()
        }
    }
}
