/*
 * Loads the sign-up configuration by starting two view-model requests at once in the caller's
 * scope. It publishes LOADING, then SUCCESS or ERROR, on the view model's mutableCountries. Both
 * results are awaited before either is inspected.
 */
package app.signup

import logging.AppLog
import com.velremex.authentication.models.PatientType
import com.velremex.authentication.models.SignUpConfig
import com.velremex.authentication.ui.signUp.SignupViewModel
import com.velremex.core.models.CountryConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import network.ApiResult

class FetchSignupConfigCoroutine(
    private val viewModel: SignupViewModel,
    private val errorMessage: String
) {
    suspend fun run(scope: CoroutineScope) {
        AppLog.info("fetchSignupConfigData")
        viewModel.mutableCountries.value = ApiResult<SignUpConfig>().apply { status = ApiResult.Status.LOADING }

        val countriesReq = scope.async { viewModel.getCountryConfigs() }
        val muttiPatientTypeReq = scope.async { viewModel.getMuttiPatientType() }

        // awaitAll returns results in argument order, so index 0 is the country collection and
        // index 1 the patient type. If either request throws, the exception propagates from
        // awaitAll instead of producing the ERROR result.
        val list = awaitAll(countriesReq, muttiPatientTypeReq)
        val collection = list[0] as Collection<*>
        val type = list[1] as PatientType?

        if (type != null && !collection.isEmpty()) {
            val config = SignUpConfig()
            config.patientType = type
            // Each element is cast to CountryConfig.
            config.eCommerceCountries.addAll(collection.map { it as CountryConfig })
            viewModel.mutableCountries.value = ApiResult<SignUpConfig>().apply {
                status = ApiResult.Status.SUCCESS
                data = config
                message = null
            }
        } else {
            // This is reached when the patient type is null or the country collection is empty.
            viewModel.mutableCountries.value = ApiResult<SignUpConfig>().apply {
                status = ApiResult.Status.ERROR
                errors = null
                message = errorMessage
            }
            AppLog.info("failed")
        }
    }
}
