/*
 * Fetches a user's lifetime savings total and formats it as currency text, falling back to a plain
 * "0.0" string for a blank user or any failed response.
 */
package app.usecases

import app.home.repository.HomeScreenRepository
import app.preferences.SharedPrefsStore
import network.Status

class LifetimeSavingsUseCase(
    private val homeScreenRepository: HomeScreenRepository,
    private val prefManager: SharedPrefsStore
) {

    suspend operator fun invoke(userId: String): String {
        if (userId.isBlank()) {
            return 0.0.toString()
        }
        val resp = homeScreenRepository.getLifetimeSavings(userId)
        return when (resp.status) {
            Status.SUCCESS -> {
                val amount = resp.data?.totalDiscount ?: 0.0
                "${prefManager.getCurrency()} ${String.format("%,.2f", amount)}"
            }
            // This fallback has no currency prefix and one decimal, so it looks different from a
            // successful zero, which shows as the currency followed by "0.00".
            Status.ERROR, Status.LOADING, Status.HANDLED -> 0.0.toString()
        }
    }
}
