package app.network.interceptor

import app.keys.TokenHelper
import app.preferences.SharedPrefsStore
import com.velremex.authentication.models.TokenResponse
import kl.a0_2
import kl.d0_2
import kl.v_2
import pl.f_2

class AuthInterceptor(private val tokenStore: SharedPrefsStore) : v_2 {
    override fun intercept(chain: v_2.a_2): d0_2 {
        // This cast throws ClassCastException for any other chain type.
        val realChain = chain as f_2
        val originalRequest = realChain.e
        // All endpoint checks below are substring matches anywhere in this value.
        val requestUrl = originalRequest.a.b()

        // Endpoints we don't want to add auth headers to
        if (requestUrl.contains("requests-router")) {
            return realChain.a(originalRequest)
        }

        // Add Authorization header for all other requests
        val token = if (TokenHelper.getTokenResponse(tokenStore) != null) {
            val tokenResponse: TokenResponse? = TokenHelper.getTokenResponse(tokenStore)
            // Throws NullPointerException if this second read returns null or idToken is null.
            tokenResponse?.idToken!!
        } else {
            ""
        }

        val newRequestBuilder = a0_2.a_2(originalRequest)
        // With no stored token this still sends "Bearer " followed by nothing.
        newRequestBuilder.a("Authorization", "Bearer $token")

        // Add M-USER-JWT header for specific endpoints
        if (requestUrl.contains("labs/results") ||
            requestUrl.contains("lab/lab-requests/") ||
            requestUrl.contains("oop-bff") ||
            requestUrl.contains("lab-test-ms")) {
            // Same token as Authorization, omitted when empty.
            if (token.isNotEmpty()) {
                newRequestBuilder.a("M-USER-JWT", token)
            }
        }

        return realChain.a(newRequestBuilder.b())
    }
}
