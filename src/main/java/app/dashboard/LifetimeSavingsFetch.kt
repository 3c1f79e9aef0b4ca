package app.dashboard

import com.velremex.mutti.ui.fragments.home.DashboardViewModel

/** Fetches the lifetime savings text and writes it to the shared metric state. */
internal class LifetimeSavingsFetch(
    private val viewModel: DashboardViewModel
) {
    suspend operator fun invoke() {
        val savings = viewModel.getLifetimeSavingsUseCase.getSavingsText(
            viewModel.getPatientIdString()
        )
        // Stored under this literal key; readers of the saved state must use the same string.
        viewModel.savedStateHandle["LIFETIME_SAVINGS_STATE"] = savings
    }
}
