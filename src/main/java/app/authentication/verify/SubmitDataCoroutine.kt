/*
 * Starts patient verification from whichever identifiers the verify form holds, and reports
 * progress and results through the view model's input state. Each non-empty identifier launches
 * its own verification in the view model scope, so a form with both a phone number and an id runs
 * two flows that write the same state. After a successful lookup the patient's currency is cached
 * first. Only then are the patient and facility id stored, the auth status fetched in a further
 * coroutine, and, when enabled, the user logged in to Intercom. Failures at each stage return the
 * state to InitialState with a message.
 */
package app.authentication.verify

import androidx.lifecycle.viewModelScope
import app.callbacks.IntercomLoginCallback
import errors.NotInitializedException
import startup.CoreSettingsHolder
import com.velremex.authentication.models.Patient
import com.velremex.authentication.models.PatientAuthStatus
import com.velremex.authentication.ui.verify.VerifyViewModel
import com.velremex.mutti.R
import intercom.IntercomHolder
import io.intercom.android.sdk.identity.Registration
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network.Status

class SubmitDataCoroutine(
    private val viewModel: VerifyViewModel
) {
    operator fun invoke() {
        // The id is the identifier value, and type names its kind; type is passed unchanged into
        // SuccessState.
        suspend fun verifyUser(id: String, type: String) = with(viewModel) {
            mutableInput.value = VerifyState.LoadingState
            // collectLatest cancels handling of an earlier outcome when a newer one arrives, so
            // only the latest emission is handled to completion.
            verificationUseCase.invoke(id, type).collectLatest { outcome ->
                when (outcome.status) {
                    // Inside this block the receiver is the Patient, and this@with below refers to
                    // it rather than to the view model.
                    Status.SUCCESS -> with(outcome.data as Patient) {
                        val cachedMemberCurrency =
                            cacheCurrencyUseCase(countryAlpha2)
                        // Storing the patient and everything after it depends on the currency
                        // lookup for countryAlpha2; a false result goes straight to the
                        // metadata-fetch failure message.
                        if (cachedMemberCurrency) {
                            prefManager.putObject("member_data", this)
                            prefManager.saveFacilityId(facilityId)
                            val muttiID = muttiId
                            // The auth status fetch runs in its own coroutine, so the Intercom
                            // login below does not wait for it; the state stays at loading until
                            // the fetch reports.
                            viewModelScope.launch {
                                mutableInput.value = VerifyState.LoadingState
                                val authStatus: network.ApiResult<PatientAuthStatus> =
                                    verificationRepository.fetchPatientAuthStatus(muttiID)
                                when (authStatus.status) {
                                    Status.SUCCESS -> mutableInput.value =
                                        VerifyState.SuccessState(this@with, type,
                                            authStatus.data
                                        )
                                    // Statuses other than SUCCESS and ERROR leave the state at
                                    // loading.
                                    Status.ERROR ->
                                        mutableInput.value =
                                            VerifyState.InitialState(authStatus.message!!)
                                    else -> {}
                                }
                            }
                            // Login runs only when the configuration is explicitly enabled; a null
                            // settings object or configuration counts as disabled.
                            if (CoreSettingsHolder.coreSettings?.intercomConfiguration?.enabled == true) with(IntercomHolder.intercom) {
                                val userId = muttiId
                                // Any previously logged-in Intercom user is logged out before the
                                // new identified user is registered.
                                logout()
                                val coreSettings = CoreSettingsHolder.coreSettings
                                    ?: throw NotInitializedException()
                                // Intercom identity verification: hex-encoded HMAC-SHA256 of the user id
                                val hash = try {
                                    val sha256_HMAC = Mac.getInstance("HmacSHA256").apply {
                                        val secretKey = coreSettings
                                            .intercomConfiguration.secret
                                        init(SecretKeySpec(secretKey.toByteArray(), "HmacSHA256"))
                                    }
                                    val hash =
                                        sha256_HMAC.doFinal(userId.toByteArray())
                                    val sb = StringBuffer()
                                    for (b in hash) {
                                        // Each byte becomes two lowercase hex digits printed as
                                        // unsigned, so -1 gives "ff" and a 32-byte digest gives 64
                                        // characters.
                                        sb.append(String.format("%02x", b))
                                    }
                                    sb.toString()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                                hash?.let { this.setUserHash(it) }
                                loginIdentifiedUser(
                                    Registration.create().withUserId(userId),
                                    IntercomLoginCallback()
                                )
                            }
                        } else mutableInput.value = VerifyState.InitialState(
                            resources.getString(
                                R.string.meta_data_fetch_fail
                            )
                        )
                    }

                    // A failed verification returns to the initial state and shows the message
                    // from the outcome.
                    Status.ERROR -> mutableInput.value = VerifyState.InitialState(outcome.message!!)
                    else -> {}
                }
            }
        }
        // Both identifiers are read once from the current form state; with both empty, nothing is
        // launched.
        with(viewModel.mutableFormState.value) {
            if (phoneNumber.isNotEmpty())
                viewModel.viewModelScope.launch { verifyUser(phoneNumber, "phoneNumber") }
            if (muttiId.isNotEmpty())
                viewModel.viewModelScope.launch { verifyUser(muttiId, "muttiID") }
        }
    }
}
