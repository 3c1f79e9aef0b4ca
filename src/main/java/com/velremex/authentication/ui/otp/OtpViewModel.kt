/*
 * Turns OTP validate and resend requests into repository calls, publishing a LOADING result at
 * once and then the repository's result on one LiveData per operation. The fragment observes
 * validateResult and resendResult; both calls run in viewModelScope, so pending work is cancelled
 * when the view model is cleared.
 */
package com.velremex.authentication.ui.otp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.verification.VerificationRepository
import com.velremex.authentication.models.OtpRequest
import com.velremex.authentication.models.OtpValidate
import com.velremex.core.network.ResponseObject
import kotlinx.coroutines.launch
import network.ApiResult

class OtpViewModel(
    val verificationRepository: VerificationRepository
) : ViewModel() {

    private val otpResult = MutableLiveData<ApiResult<ResponseObject<Any>>>()

    private val _validateResult = MutableLiveData<ApiResult<ResponseObject<Any>>>()
    val validateResult: MutableLiveData<ApiResult<ResponseObject<Any>>> get() = _validateResult


    private val _resendResult = MutableLiveData<ApiResult<ResponseObject<Any>>>()
    val resendResult: MutableLiveData<ApiResult<ResponseObject<Any>>> get() = _resendResult


    /**
     * LOADING is set synchronously, so observers see it before the coroutine posts the response;
     * repeated calls each launch their own request, and nothing cancels an earlier one.
     */
    fun validate(otpValidate: OtpValidate) {
        _validateResult.value = ApiResult<ResponseObject<Any>>().apply { status = ApiResult.Status.LOADING }
        viewModelScope.launch {
            _validateResult.value = verificationRepository.validateOtp(otpValidate)
        }
    }


    /**
     * Mirrors validate for resend, reporting on resendResult instead.
     */
    fun resendOtp(otpRequest: OtpRequest) {
        _resendResult.value = ApiResult<ResponseObject<Any>>().apply { status = ApiResult.Status.LOADING }
        viewModelScope.launch {
            _resendResult.value = verificationRepository.resendOtp(otpRequest)
        }
    }
}
