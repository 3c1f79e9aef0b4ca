package app.dashboard

import com.velremex.mutti.ui.fragments.home.DashboardViewModel

/** Fetches the wallet balance text and writes it to the shared metric state. */
internal class WalletBalanceFetch(
    private val viewModel: DashboardViewModel
) {
    suspend operator fun invoke() {
        // With no patient, an empty id is still passed; the fetch is never skipped.
        val balance = viewModel.getWalletBalanceUseCase.getBalanceText(
            viewModel.patient?.muttiId ?: ""
        )
        viewModel.savedStateHandle["WALLET_STATE"] = balance
    }
}
