/*
 * Implements AuthRepository over AuthApi for token endpoints and PatientApi for patient and
 * configuration endpoints, turning HTTP responses into ApiResult or QueryRequestState values. Most
 * calls hand the request to makeApiRequest with a shared localized fallback message. getToken and
 * getRefreshToken read the response themselves, so a 403 gets its own message and a successful
 * token set is written to SharedPrefsStore. getRefreshToken reads that stored set, so it only
 * sends a real refresh token after an earlier token call has been saved. Client id and secret for
 * refresh and client-credentials calls come from the global moduleConfig.
 */
package app.auth.repository

import android.content.Context
import android.text.TextUtils
import app.api.AuthApi
import app.api.PatientApi
import com.auth0.android.jwt.JWT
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
import com.velremex.mutti.R
import errors.NotInitializedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.AppLog
import modules.moduleConfig
import network.ApiResult
import network.makeApiRequest
import app.preferences.SharedPrefsStore
import repository.QueryRequestState

/**
 * Context is used only to resolve error strings, and preferences holds the token set and user id
 * written after successful token calls.
 */
class AuthRepositoryImpl(
    private val context: Context,
    private val tokenApi: AuthApi,
    private val patientApi: PatientApi,
    private val preferences: SharedPrefsStore
) : AuthRepository {
    override suspend fun resetPassword(body: TokenRequest): ApiResult<JsonElement> {
      // Passes the localized generic message to makeApiRequest, which runs the API call and builds
      // the ApiResult.
      return makeApiRequest(msg = context.getString(R.string.something_bad_happened)){
           tokenApi.resetPassword(body)
       }
    }

    override suspend fun fetchCountryConfig(): ApiResult<List<CountryConfig>> {
        return makeApiRequest(msg = context.getString(R.string.something_bad_happened)) {
            patientApi.getCountryConfigs()
        }
    }

    override suspend fun signup(signupRequest: SignupRequest): ApiResult<User> {
      return  makeApiRequest(msg = context.getString(R.string.something_bad_happened)){
            patientApi.signUp(signupRequest)
        }
    }

    override suspend fun getToken(outBody: TokenRequest): ApiResult<TokenResponse> {
        return try {
            val response = tokenApi.fetchToken(
                grantType = outBody.grantType,
                username = outBody.username,
                password = outBody.password,
                clientId = outBody.clientId,
            )
            if (response.isSuccessful) {
                // A successful response with a null body still ends as an error result, and the
                // return inside let leaves getToken itself, not just the lambda.
                response.body()?.let { body ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // These writes run in a separate coroutine on the IO dispatcher, so the
                        // success result is returned without waiting for them. The raw id token,
                        // the whole response and the subject claim are stored under separate keys.
                        preferences.putString("jwtToken", body.idToken)
                        preferences.putObject("tokens", body)

                        val jwt = JWT(body.idToken)
                        // A token without a subject claim stores an empty user id rather than
                        // leaving the key unwritten.
                        val userId = jwt.subject ?: ""
                        preferences.putString("user_id", userId)
                    }

                    return ApiResult.success(body)
                } ?: return ApiResult.error(context.getString(R.string.something_bad_happened))

            } else {
                // Only 403 gets a distinct message, while every other non-success code, such as
                // 401 or 500, falls through to the generic one.
                if (response.raw().code==403){
                    return ApiResult.error(context.getString(R.string.access_denied_incorrect_pin))

                }
                return ApiResult.error(context.getString(R.string.something_bad_happened))
            }
        }catch (ex: Exception){
            // Keeps the exception text only when it contains No Internet Connection, so such a
            // message is shown as is, while a timeout message becomes the generic
            // connection-failure text. A null or empty message also takes that fallback.
            val message = if(!TextUtils.isEmpty(ex.message)){
                val message = ex.message ?: "Connection Failed, try again later"

                if (message.contains("No Internet Connection")){
                    message
                }else{
                    "Connection Failed, try again later"
                }
            }else{
                "Connection Failed, try again later"
            }
            return ApiResult.error(message)
        }

    }

    override suspend fun createPassword(request: CreatePasswordRequest): ApiResult<JsonObject>{
        return makeApiRequest(msg = context.getString(R.string.something_bad_happened)){
            patientApi.createPassword(request)
        }
    }

    override suspend fun fetchPatientTypes(): ApiResult<PageData<PatientType>> {
        return  makeApiRequest(msg = context.getString(R.string.something_bad_happened)) {
                patientApi.getPatientTypes()
            }
    }

    override suspend fun getRefreshToken(): ApiResult<TokenResponse> {
       // Reads the token set stored by an earlier successful getToken or refresh, which may be
       // absent.
       val tokenObj = preferences.getTokenResponse()
         // Logs only whether a refresh token exists, never its value.
         AppLog.log("Refresh token -> : ${if (tokenObj?.refreshToken != null) "[hidden]" else null}")
        return  try {

            // A missing module configuration throws here, and the catch below turns it into an
            // error result.
            val credentials = (moduleConfig ?: throw NotInitializedException()).appSecrets
            val response = tokenApi.refreshToken(
                grantType = "refresh_token",
                clientId =  credentials.clientId,
                clientSecret =  credentials.clientSecret,
                refreshToken =  tokenObj?.refreshToken ?: ""
            )
            if (response.isSuccessful) {
                // Stores the refreshed set under the same keys getToken writes, replacing the
                // earlier values, again without the caller waiting for the writes.
                response.body()?.let { body ->
                    CoroutineScope(Dispatchers.IO).launch {
                        preferences.putString("jwtToken", body.idToken)
                        preferences.putObject("tokens", body)

                        val jwt = JWT(body.idToken)
                        val userId = jwt.subject ?: ""
                        preferences.putString("user_id", userId)
                    }

                    return ApiResult.success(body)
                } ?: return ApiResult.error(context.getString(R.string.something_bad_happened))

            } else {
                if (response.raw().code==403){
                    return ApiResult.error(context.getString(R.string.access_denied_incorrect_pin))

                }
                return ApiResult.error(context.getString(R.string.something_bad_happened))
            }
        }catch (ex: Exception){
            // Uses the same message selection as getToken.
            val message = if(!TextUtils.isEmpty(ex.message)){
                val message = ex.message ?: "Connection Failed, try again later"

                if (message.contains("No Internet Connection")){
                    message
                }else{
                    "Connection Failed, try again later"
                }
            }else{
                "Connection Failed, try again later"
            }
            return ApiResult.error(message)
        }
    }

    /**
     * This is a cold flow, so nothing runs until it is collected, and each collection issues a new
     * request. Unlike the user token calls, nothing is stored here.
     */
    override fun generateToken(): Flow<QueryRequestState<TokenResponse>> = flow {
        // Collectors always see OnLoading first, then exactly one of OnSuccess, OnError or
        // OnException.
        emit(QueryRequestState.OnLoading)
        val state = try {
            val credentials = (moduleConfig ?: throw NotInitializedException()).appSecrets
            val response = tokenApi.generateToken(
                grantType = "client_credentials",
                clientId = credentials.clientId,
                clientSecret = credentials.clientSecret
            )
            val body = response.body()
            // A success code with an empty body is reported as OnError, not OnSuccess.
            if (response.isSuccessful && body != null) {
                QueryRequestState.OnSuccess(body)
            } else {
                QueryRequestState.OnError(context.getString(R.string.something_bad_happened))
            }
        } catch (ex: Exception) {
            // Exceptions, including a missing module configuration, become OnException with a null
            // second argument instead of reaching the collector.
            QueryRequestState.OnException(ex, null)
        }
        emit(state)
    }
}
