/*
 * Declares the suspend calls for looking up patients and running the one-time-code sign-in flow,
 * each returning an ApiResult. Implementations supply every call except resendOtp, which by
 * default repeats requestOtp with the same message.
 */
package app.verification

import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.models.OtpValidate
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.PatientAuthStatus
import com.velremex.authentication.models.PatientData
import com.velremex.core.network.ResponseObject
import network.ApiResult

interface VerificationRepository {
   suspend fun getPatientData(key: String, query: String): ApiResult<List<PatientData>>
   suspend fun verifyPatientInfo(phoneNumber: String, type: String): ApiResult<Patient>
   suspend fun requestOtp(message: OtpRequest): ApiResult<ResponseObject<Any>>
   suspend fun fetchPatientAuthStatus(phoneNumber: String): ApiResult<PatientAuthStatus>
   /**
    * Validation takes an OtpValidate rather than the OtpRequest used to request or resend the
    * code.
    */
   suspend fun validateOtp(message: OtpValidate): ApiResult<ResponseObject<Any>>
   /** Sends the code again (same request as the first). */
   suspend fun resendOtp(message: OtpRequest): ApiResult<ResponseObject<Any>> = requestOtp(message)
}
