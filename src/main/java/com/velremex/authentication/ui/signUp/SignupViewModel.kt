/*
 * Holds the sign-up screen's two results as LiveData, together with the calls that fill them. The
 * config fetch and the sign-up run in helper coroutine classes that receive this view model and
 * post to its mutable fields. The two lookups return their data directly.
 */
package com.velremex.authentication.ui.signUp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.repository.AuthRepository
import app.signup.FetchSignupConfigCoroutine
import app.signup.SignupCoroutine
import com.velremex.authentication.models.PatientType
import com.velremex.authentication.models.SignUpConfig
import com.velremex.authentication.models.SignupRequest
import com.velremex.authentication.models.User
import com.velremex.core.models.CountryConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import network.ApiResult
import network.Status

/** Sign-up: the country configs and patient type the form needs, then the sign-up call. */
class SignupViewModel(val authRepository: AuthRepository) : ViewModel() {
    /**
     * Mutable and public so the helper coroutines can post to it; observers use countries.
     */
    val mutableCountries = MutableLiveData<ApiResult<SignUpConfig>>()
    val countries: LiveData<ApiResult<SignUpConfig>> = mutableCountries

    val mutableUser = MutableLiveData<ApiResult<User>>()
    val user: LiveData<ApiResult<User>> = mutableUser

    /**
     * Because of coroutineScope, the caller waits until the fetch and anything it launches in this
     * scope have finished, and cancelling the caller cancels them.
     */
    suspend fun fetchSignupConfig(errorMsg: String) = coroutineScope { FetchSignupConfigCoroutine(this@SignupViewModel, errorMsg).run(this) }

    /** The countries the app serves; empty when the call fails. */
    suspend fun getCountryConfigs(): List<CountryConfig> =
        authRepository.fetchCountryConfig().takeIf { it.status == Status.SUCCESS }?.data.orEmpty()

    /** The patient type a new member gets: the first the server lists. */
    suspend fun getMuttiPatientType(): PatientType? =
        authRepository.fetchPatientTypes().takeIf { it.status == Status.SUCCESS }?.data?.results?.firstOrNull()

    /**
     * Launched in viewModelScope, so it is cancelled when the view model is cleared. The result
     * arrives through user, not through the returned Job.
     */
    fun signup(request: SignupRequest) = viewModelScope.launch { SignupCoroutine(this@SignupViewModel, request).run() }
}
