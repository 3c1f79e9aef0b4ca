/*
 * Declares the Retrofit calls for the token endpoint and for password reset. Three suspend
 * functions post form-encoded fields to the same /token/ path and differ only in which credentials
 * they send. The caller supplies the grant_type value each time. resetPassword instead sends a
 * JSON body with PUT to a separate path. Every call returns the raw Response, so callers must
 * check success and read the body themselves.
 */
package app.api

import com.google.gson.JsonElement
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.models.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {
    @POST("/token/")
    @FormUrlEncoded
    suspend fun fetchToken(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String
    ): Response<TokenResponse>

    /**
     * Unlike fetchToken, this sends the client secret and a refresh token instead of a username
     * and password.
     */
    @POST("/token/")
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String,
    ): Response<TokenResponse>

    /**
     * Client-credentials grant on the same endpoint: a token for the app itself, no user.
     */
    @POST("/token/")
    @FormUrlEncoded
    suspend fun generateToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
    ): Response<TokenResponse>

    @PUT("/patient-users/reset-password/")
    suspend fun resetPassword(
        @Body tokenRequest: TokenRequest
    ): Response<JsonElement>
}
