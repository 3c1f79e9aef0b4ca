package com.velremex.authentication.ui.passwordVerification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthAction
import app.auth.PasswordDataState
import app.auth.PasswordEvent
import app.auth.RequestOtpCoroutine
import app.auth.SubmitCoroutine
import app.auth.TokenState
import app.auth.repository.AuthRepository
import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import app.util.StringProvider
import app.verification.VerificationRepository

@HiltViewModel
class PasswordVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val verificationRepository: VerificationRepository,
    val resources: StringProvider,
    private val prefManager: SharedPrefsStore
) : ViewModel() {

    private val _input = MutableStateFlow<TokenState>(TokenState.InitialState(""))
    val input = _input.asStateFlow()

    private val _formState = MutableStateFlow(PasswordDataState())
    val formState: StateFlow<PasswordDataState> = _formState.asStateFlow()

    /**
     * No replay or buffer: emit suspends until every current collector takes the action, and an
     * action emitted with no collector is dropped.
     */
    private val _events = MutableSharedFlow<AuthAction>()
    val events: SharedFlow<AuthAction> = _events.asSharedFlow()

    /**
     * Each event runs in its own coroutine in viewModelScope, which is cancelled when the view
     * model is cleared.
     */
    fun handleEvent(event: PasswordEvent) = viewModelScope.launch {

        when (event) {
            is PasswordEvent.PasswordChanged -> {
                // The password is stored before validation, so the field keeps what was typed even
                // when it fails.
                _formState.value = _formState.value.copy(password = event.password)
                if (ValidationUtil.validatePassword(event.password)) {
                    _formState.value = _formState.value.copy(passwordError = "", noError = true)
                } else {
                    // The error text and `noError` are set together so they never disagree.
                    _formState.value = _formState.value.copy(passwordError = resources.getString(R.string.must_be_6_chars), noError = false)
                }
            }
            is PasswordEvent.DoneEvent -> viewModelScope.launch { SubmitCoroutine(authRepository) }
            is PasswordEvent.BackEvent -> viewModelScope.launch { RequestOtpCoroutine(verificationRepository) }
            is PasswordEvent.CancelEvent -> _events.emit(AuthAction.RefreshAction)
            is PasswordEvent.SubmitEvent -> _events.emit(AuthAction.ResetAction)
        }
    }

}
