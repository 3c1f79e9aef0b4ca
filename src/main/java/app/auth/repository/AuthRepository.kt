/*
 * Declares the authentication data operations: password reset and creation, signup, country
 * configuration and patient-type lookups, and user, refresh and client-credentials token requests.
 * Each suspend call returns a single ApiResult, while generateToken reports its progress as a Flow
 * of QueryRequestState values.
 */
package app.auth.repository

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.velremex.authentication.models.CreatePasswordRequest
import com.velremex.authentication.models.PatientType
import com.velremex.authentication.models.SignupRequest
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.models.TokenResponse
import com.velremex.authentication.models.User
import com.velremex.core.models.CountryConfig
import com.velremex.core.network.PageData
import kotlinx.coroutines.flow.Flow
import network.ApiResult
import repository.QueryRequestState

interface AuthRepository {
    suspend fun resetPassword(body: TokenRequest):ApiResult<JsonElement>

    suspend fun fetchCountryConfig(): ApiResult<List<CountryConfig>>

    suspend fun signup(signupRequest: SignupRequest):ApiResult<User>

    /**
     * Exchanges the credentials and grant type carried in the request for a token set.
     */
    suspend fun getToken(outBody: TokenRequest): ApiResult<TokenResponse>

    suspend fun createPassword(request: CreatePasswordRequest): ApiResult<JsonObject>

    suspend fun fetchPatientTypes(): ApiResult<PageData<PatientType>>

    /**
     * Takes no argument because the refresh token comes from previously stored state rather than
     * from the caller.
     */
    suspend fun getRefreshToken(): ApiResult<TokenResponse>

    /**
     * A token for the app itself (client-credentials grant), not tied to a user.
     */
    fun generateToken(): Flow<QueryRequestState<TokenResponse>>
}
