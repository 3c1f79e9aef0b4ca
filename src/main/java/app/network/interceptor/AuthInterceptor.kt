/*
 * Adds a bearer Authorization header with the stored id token to outgoing requests. For URLs
 * containing certain path fragments, it also adds that token as M-USER-JWT. URLs containing
 * requests-router pass through untouched.
 */
package app.network.interceptor

import app.preferences.SharedPrefsStore
import com.velremex.authentication.models.TokenResponse
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val tokenStore: SharedPrefsStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestUrl = originalRequest.url.toString()

        // Endpoints we don't want to add auth headers to
        if (requestUrl.contains("requests-router")) {
            return chain.proceed(originalRequest)
        }

        // Add Authorization header for all other requests
        val token = if (tokenStore.getTokenResponse() != null) {
            val tokenResponse: TokenResponse? = tokenStore.getTokenResponse()
            tokenResponse?.idToken!!
        } else {
            ""
        }

        val newRequestBuilder = originalRequest.newBuilder()
        // header() replaces any Authorization value the request already carried.
        newRequestBuilder.header("Authorization", "Bearer $token")

        // Add M-USER-JWT header for specific endpoints
        if (requestUrl.contains("labs/results") ||
            requestUrl.contains("lab/lab-requests/") ||
            requestUrl.contains("oop-bff") ||
            requestUrl.contains("lab-test-ms")) {
            // Only a non-empty token is copied into M-USER-JWT, while Authorization above is set
            // either way.
            if (token.isNotEmpty()) {
                newRequestBuilder.header("M-USER-JWT", token)
            }
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
