/*
 * Implements the verification repository over PatientApi, turning each remote call into an
 * ApiResult. Four methods pass their call to makeApiRequest along with a shared generic error
 * string from resources. verifyPatientInfo instead reads the HTTP response itself, so a 404 can
 * get a not-found message that depends on the lookup type. The Context is used only to read string
 * resources.
 */
package app.verification

import android.content.Context
import android.text.TextUtils
import app.api.PatientApi
import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.models.OtpValidate
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.PatientAuthStatus
import com.velremex.authentication.models.PatientData
import com.velremex.core.network.ResponseObject
import com.velremex.mutti.R
import logging.AppLog
import network.ApiResult
import network.makeApiRequest

class VerificationRepositoryImp(
    val remoteSource: PatientApi,
    val context: Context,
) : VerificationRepository {
    /**
     * Forwards key and query unchanged to the patient search, giving makeApiRequest the generic
     * error text.
     */
    override suspend fun getPatientData(key: String, query: String): ApiResult<List<PatientData>> {
        return makeApiRequest(
            context.getString(R.string.something_bad_happened),
        ) {
            remoteSource.searchPatients(key, query)
        }
    }

    override suspend fun verifyPatientInfo(phoneNumber: String, type: String): ApiResult<Patient> {
        AppLog.log("Verification")
        return try {
            val response = remoteSource.getPatientDetailsByPhone(phoneNumber)
            when {
                // A success code with a null body is still reported as an error with the generic
                // message.
                response.isSuccessful -> {
                    response.body()?.let { patient ->
                        ApiResult<Patient>().apply {
                            status = ApiResult.Status.SUCCESS
                            data = patient
                            message = null
                        }
                    } ?: ApiResult<Patient>().apply {
                        status = ApiResult.Status.ERROR
                        errors = null
                        message = context.getString(R.string.something_bad_happened)
                    }
                }

                // A 404 means no patient matched. The message names the phone number only when
                // type is exactly "phoneNumber", and otherwise uses the mutti_id message.
                response.raw().code == 404 -> {
                    ApiResult<Patient>().apply {
                        status = ApiResult.Status.ERROR
                        errors = null
                        message = if (TextUtils.equals(type, "phoneNumber")) {
                            context.getString(R.string.phone_number_do_not_exist)
                        } else {
                            context.getString(R.string.mutti_id_do_not_exist)
                        }
                    }
                }

                else -> {
                    // Any other non-success code, such as 500, gets the generic message.
                    ApiResult<Patient>().apply {
                        status = ApiResult.Status.ERROR
                        errors = null
                        message = context.getString(R.string.something_bad_happened)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the call become an error result rather than propagating. The
            // exception text is kept only if it contains "No Internet Connection"; a null, empty
            // or other message becomes the fixed connection-failed text.
            ApiResult<Patient>().apply {
                status = ApiResult.Status.ERROR
                errors = null
                message = if (!TextUtils.isEmpty(e.message) && e.message!!.contains("No Internet Connection")) {
                    e.message
                } else {
                    "Connection Failed, try again later"
                }
            }
        }
    }

    /**
     * This is also the request resendOtp sends, through the interface's default method.
     */
    override suspend fun requestOtp(message: OtpRequest): ApiResult<ResponseObject<Any>> {
        return makeApiRequest(
            context.getString(R.string.something_bad_happened),
        ) {
            remoteSource.generateOtp(message)
        }
    }

    override suspend fun fetchPatientAuthStatus(phoneNumber: String): ApiResult<PatientAuthStatus> {
        return makeApiRequest(
            context.getString(R.string.something_bad_happened),
        ) {
            remoteSource.getPatientAuthStatus(phoneNumber)
        }
    }

    /**
     * Same wrapping as requestOtp, but the OtpValidate message goes to verifyOtp.
     */
    override suspend fun validateOtp(message: OtpValidate): ApiResult<ResponseObject<Any>> {
        return makeApiRequest(
            context.getString(R.string.something_bad_happened),
        ) {
            remoteSource.verifyOtp(message)
        }
    }
}
