/*
 * Declares the Retrofit suspend calls for patient lookup, signup, password creation and OTP
 * generation and verification. All but searchPatients go through public routes under the
 * requests-router prefix. searchPatients uses its own prefix and takes a free-text query plus a
 * country. Results come back as raw Responses in several shapes: plain lists, a paged PageData, a
 * ResponseObject or a bare JsonObject, so each caller must unwrap the result to suit its own call.
 */
package app.api

import com.google.gson.JsonObject
import com.velremex.authentication.models.CreatePasswordRequest
import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.models.OtpValidate
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.PatientAuthStatus
import com.velremex.authentication.models.PatientData
import com.velremex.authentication.models.PatientType
import com.velremex.authentication.models.SignupRequest
import com.velremex.authentication.models.User
import com.velremex.core.models.CountryConfig
import com.velremex.core.network.PageData
import com.velremex.core.network.ResponseObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PatientApi {

    @GET("/oop-bff/patients/")
    suspend fun searchPatients(
        @Query("q") q: String,
        @Query("country") country: String,
    ): Response<List<PatientData>>

    @GET("/requests-router/routes/public/country_config/")
    suspend fun getCountryConfigs(): Response<List<CountryConfig>>

    @POST("/requests-router/routes/public/signup/")
    suspend fun signUp(@Body request: SignupRequest): Response<User>

    /**
     * The query key is sent exactly as written, mutti_id_or_phone, and the single id argument
     * carries either kind of value.
     */
    @GET("/requests-router/routes/public/patient_auth_status")
    suspend fun getPatientAuthStatus(@Query("mutti_id_or_phone") id: String): Response<PatientAuthStatus>

    @POST("/requests-router/routes/public/create_password/")
    suspend fun createPassword(@Body request: CreatePasswordRequest): Response<JsonObject>

    @GET("/requests-router/routes/public/patient_types/")
    suspend fun getPatientTypes(): Response<PageData<PatientType>>

    @POST("/requests-router/routes/public/otp_verify/")
    suspend fun verifyOtp(@Body otpValidate: OtpValidate): Response<ResponseObject<Any>>

    /**
     * Both OTP calls return ResponseObject<Any>, which leaves the payload untyped, so callers must
     * inspect it themselves.
     */
    @POST("/requests-router/routes/public/otp_gen/")
    suspend fun generateOtp(@Body otpRequest: OtpRequest): Response<ResponseObject<Any>>

    @GET("/requests-router/routes/public/patient_details_by_phone_mutti/")
    suspend fun getPatientDetailsByPhone(@Query("q") q: String): Response<Patient>
}
