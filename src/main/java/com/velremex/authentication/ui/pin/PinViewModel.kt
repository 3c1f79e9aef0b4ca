/*
 * Holds the LiveData results of three auth calls (password reset, token request and password
 * creation) that the pin fragment observes. Each call runs in viewModelScope, so it is cancelled
 * when the view model is cleared. The reset and token calls post a loading state first and then
 * the repository's result. The extra methods at the end are aliases that forward to these calls.
 */
package com.velremex.authentication.ui.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pin.ui.createAccountPassword
import com.velremex.authentication.models.CreatePasswordRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.velremex.authentication.models.TokenRequest
import com.velremex.authentication.models.TokenResponse
import app.auth.repository.AuthRepository
import kotlinx.coroutines.launch
import network.ApiResult

class PinViewModel(val authRepository: AuthRepository) : ViewModel() {


    /**
     * Public and mutable so it can be set from outside this class; result is the read-only view of
     * it that the fragment observes.
     */
    val mutableResult: MutableLiveData<ApiResult<JsonObject>> = MutableLiveData()
    val tokenResult: MutableLiveData<ApiResult<TokenResponse>> = MutableLiveData()
    val passwordResetResult: MutableLiveData<ApiResult<JsonElement>> = MutableLiveData()
    val result: LiveData<ApiResult<JsonObject>> = mutableResult


    fun resetPassword(resetPasswordBody: TokenRequest) = viewModelScope.launch {
        // Set before the suspend call, so observers see loading before the result arrives.
        passwordResetResult.value = ApiResult.loading()
        val result = authRepository.resetPassword(resetPasswordBody)
        passwordResetResult.value = result
    }

    fun getToken(model: TokenRequest) {
        // For example, an empty password posts this error at once, with no loading state and no
        // repository call.
        if (model.username.isEmpty() || model.password.isEmpty()) {
            tokenResult.value = ApiResult.error("Username and password is required")
        } else {
            // Loading is set synchronously, before the coroutine starts.
            tokenResult.value = ApiResult.loading()
            viewModelScope.launch {
                val value = authRepository.getToken(model)
                tokenResult.value = value
            }
        }

    }

    /** create_password, then (PinCheckResultHandler) the token grant. */
    fun createPassword(request: CreatePasswordRequest) = viewModelScope.launch { createAccountPassword(this@PinViewModel, request) }

    /** The reset-password call under the name the password screens use. */
    fun handleAction(request: TokenRequest) = resetPassword(request)

    /**
     * Forwards to getToken, so the same empty-field check applies.
     */
    fun requestToken(request: TokenRequest) = getToken(request)
}
