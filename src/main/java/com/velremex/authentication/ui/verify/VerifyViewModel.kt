/*
 * Keeps the verify form in StateFlows and validates each edit. Phone and ID edits replace the form
 * state with fresh errors and a noError flag, and Continue submits only when that flag is set.
 * Submitting and resetting run in helper coroutines that receive this view model. An OTP request
 * posts loading to otpResult and then the repository's answer.
 */
package com.velremex.authentication.ui.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.usecases.CacheCurrencyUseCase
import app.auth.usecases.VerifyUserUseCase
import app.authentication.verify.SetToInitialStateCoroutine
import app.authentication.verify.SubmitDataCoroutine
import app.authentication.verify.VerifyDataState
import app.authentication.verify.VerifyEvent
import app.authentication.verify.VerifyState
import app.preferences.SharedPrefsStore
import app.util.StringProvider
import app.verification.VerificationRepository
import com.velremex.authentication.models.OtpRequest
import com.velremex.core.network.ResponseObject
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import network.ApiResult

/** Verify screen: a phone number (with its country) or a Mutti ID, then the member lookup. */
@HiltViewModel
class VerifyViewModel @Inject constructor(
    val verificationUseCase: VerifyUserUseCase,
    val cacheCurrencyUseCase: CacheCurrencyUseCase,
    val prefManager: SharedPrefsStore,
    val verificationRepository: VerificationRepository,
    val resources: StringProvider,
) : ViewModel() {
    /**
     * The mutable flows are public so the helper coroutines can write to them; screens collect the
     * read-only views.
     */
    val mutableInput = MutableStateFlow<VerifyState>(VerifyState.InitialState(""))
    val input: StateFlow<VerifyState> = mutableInput

    val mutableFormState = MutableStateFlow(VerifyDataState())
    val formState: StateFlow<VerifyDataState> = mutableFormState

    private val mutableOtpResult = MutableLiveData<ApiResult<ResponseObject<Any>>>()
    val otpResult: LiveData<ApiResult<ResponseObject<Any>>> = mutableOtpResult

    fun requestOtp(request: OtpRequest) {
        // Loading is set synchronously, so observers see it before the request starts. The answer
        // then replaces it on viewModelScope's main thread.
        mutableOtpResult.value = ApiResult.loading()
        viewModelScope.launch { mutableOtpResult.value = verificationRepository.requestOtp(request) }
    }

    fun handleAction(event: VerifyEvent) {
        // Read once; each branch builds the new state by copying this snapshot.
        val state = mutableFormState.value
        when (event) {
            is VerifyEvent.PhoneNumberChangeEvent -> {
                // The picker shows its first country (GH) until one is chosen.
                val country = event.countryCode.ifEmpty { "GH" }
                // Emptiness is checked before validity, so an empty number gets the please-enter
                // message, never the not-valid one.
                val error = when {
                    event.phoneNumber.isEmpty() -> resources.getString(R.string.please_enter_mutti_id_phone_number)
                    !ValidationUtil.validatePhoneNumber(event.phoneNumber, country) -> resources.getString(R.string.phone_number_is_not_valid)
                    else -> ""
                }.orEmpty()
                // The country code is stored as given, possibly empty, even though validation used
                // the fallback: a number sent with "" is checked as GH but saved with "". The ID
                // error is cleared, and noError needs a number that is both non-empty and valid.
                mutableFormState.value = state.copy(countryCode = event.countryCode, phoneNumber = event.phoneNumber,
                    phoneNumberError = error, muttiIdError = "", noError = error.isEmpty() && event.phoneNumber.isNotEmpty())
            }
            is VerifyEvent.MuttiIdChangeEvent -> {
                val error = when {
                    event.muttiId.isEmpty() -> resources.getString(R.string.please_enter_mutti_id_phone_number)
                    !ValidationUtil.validateMuttiId(event.muttiId) -> resources.getString(R.string.mutti_id_do_not_exist)
                    else -> ""
                }.orEmpty()
                // The phone error survives only while the ID is empty, so typing an ID clears it;
                // noError now reflects the ID alone.
                mutableFormState.value = state.copy(muttiId = event.muttiId, muttiIdError = error,
                    phoneNumberError = if (event.muttiId.isEmpty()) state.phoneNumberError else "",
                    noError = error.isEmpty() && event.muttiId.isNotEmpty())
            }
            // noError reflects only the last edited field, so Continue is ignored unless that edit
            // was non-empty and valid.
            VerifyEvent.ContinueEvent -> if (state.noError) SubmitDataCoroutine(this)()
        }
    }

    suspend fun setToInitialState() = SetToInitialStateCoroutine(this)()

    /**
     * Writes to the store passed in, which need not be prefManager.
     */
    fun saveFacilityId(prefs: SharedPrefsStore, id: String) = prefs.saveFacilityId(id)
}
