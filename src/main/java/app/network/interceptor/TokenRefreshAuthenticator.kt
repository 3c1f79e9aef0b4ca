package app.network.interceptor

import android.content.Context
import app.keys.TokenHelper
import app.preferences.SharedPrefsStore
import com.velremex.authentication.models.TokenResponse
import com.velremex.authentication.workers.RefreshTokenWorker
import kl.a0_2
import kl.b_2
import kl.d0_2
import kl.g0_2
import app.future.k_2
import z5.j_2

class TokenRefreshAuthenticator(
    private val context: Context,
    private val tokenStore: SharedPrefsStore
) : b_2 {
    /**
     * A refresh is requested on every call, with no count of earlier attempts for the same
     * response.
     */
    override fun a(route: g0_2?, response: d0_2): a0_2? {
        // Trigger token refresh
        val refreshRequest: k_2 =
            k_2.a_2(RefreshTokenWorker::class.java).a()
        j_2.c(context).b(refreshRequest)

        // Retry the original request with the currently stored token
        val token: TokenResponse? = TokenHelper.getTokenResponse(tokenStore)
        // Returns null when no token response is stored.
        return if (token != null) {
            return a0_2.a_2(response.y).a("Authorization", "Bearer ${token.idToken}").b()
        } else {
            return null
        }
    }
}
