package app.network.interceptor

import android.content.Context
import app.preferences.SharedPrefsStore
import com.velremex.authentication.models.TokenResponse
import com.velremex.authentication.workers.RefreshTokenWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenRefreshAuthenticator(
    private val context: Context,
    private val tokenStore: SharedPrefsStore
) : Authenticator {
    /**
     * A refresh is requested on every call; the request is retried only with a token other than
     * the one it carried, so a rejected token is not sent again.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Trigger token refresh
        val refreshRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(RefreshTokenWorker::class.java).build()
        WorkManager.getInstance(context).enqueue(refreshRequest)

        // Retry the original request with the currently stored token
        val token: TokenResponse? = tokenStore.getTokenResponse()
        // Returns null when no token response is stored, or when it is the one that failed.
        return if (token != null && response.request.header("Authorization") != "Bearer ${token.idToken}") {
            return response.request.newBuilder().header("Authorization", "Bearer ${token.idToken}").build()
        } else {
            return null
        }
    }
}
