package app.dashboard

import com.velremex.mutti.ui.fragments.home.DashboardViewModel

/** Fetches the loyalty points and writes them to the shared metric state. */
internal class LoyaltyPointsFetch(
    private val viewModel: DashboardViewModel
) {
    /**
     * Suspends until the use case returns; the state is written only after a successful fetch.
     */
    suspend operator fun invoke() {
        val points = viewModel.getLoyaltyPointsUseCase.getLoyaltyPoints(
            viewModel.getPatientIdString()
        )
        viewModel.savedStateHandle["LOYALTY_POINTS_STATE"] = points
    }
}
