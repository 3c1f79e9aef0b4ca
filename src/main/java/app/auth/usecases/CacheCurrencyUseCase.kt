/*
 * Fetches the country configuration list from the auth repository, picks the entry whose country
 * matches the given alpha2 code, and stores it in shared preferences under "country_config".
 * Returns true only when that entry was stored.
 */
package app.auth.usecases

import app.auth.repository.AuthRepository
import logging.AppLog
import network.Status
import app.preferences.SharedPrefsStore

class CacheCurrencyUseCase(
    private val authRepository: AuthRepository,
    val prefManager: SharedPrefsStore,
) {
    suspend operator fun invoke(countryAlpha2: String): Boolean {
        val resource = authRepository.fetchCountryConfig()
        return when (resource.status) {
            Status.SUCCESS -> {
                // A successful response with null data counts as failure, and nothing is stored.
                val configs = resource.data ?: return false
                // The first config whose country has this alpha2 code wins.
                val countryConfig = configs.find { it.country?.alpha2Code == countryAlpha2 } ?: return false

                prefManager.putObject("country_config", countryConfig)
                AppLog.log(countryConfig.currency.toString())
                true
            }

            else -> false
        }
    }
}
