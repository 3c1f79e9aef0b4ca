/*
 * Fetches a user's wallet amount from the home repository and turns it into display text, with a
 * dash placeholder whenever no amount can be shown.
 */
package app.usecases

import app.home.repository.HomeScreenRepository
import app.preferences.SharedPrefsStore
import network.Status

class GetWalletBalanceUseCase(
    private val homeScreenRepository: HomeScreenRepository,
    private val prefManager: SharedPrefsStore
) {

    val emptyBalanceText = "-"

    suspend operator fun invoke(userId: String): String {
        if (userId.isBlank()) {
            return emptyBalanceText
        }
        val resp = homeScreenRepository.getUserWallet(userId)
        return when (resp.status) {
            Status.SUCCESS -> {
                // A success response with no body still shows zero; an amount of 1234.5 renders as
                // the stored currency followed by "1,234.50" under an English locale.
                val amount = resp.data?.amount ?: 0.0
                "${prefManager.getCurrency()} ${String.format("%,.2f", amount)}"
            }
            Status.ERROR, Status.LOADING, Status.HANDLED -> emptyBalanceText
        }
    }
}
