package app.dashboard

import com.velremex.mutti.ui.fragments.home.DashboardViewModel

/** Fetches the phased payment and writes it to the shared metric state. */
internal class PhasedPaymentFetch(
    private val viewModel: DashboardViewModel
) {
    suspend operator fun invoke() {
        // The use case is called directly; if it throws, the stored state is left unchanged.
        val phasedPayment = viewModel.getPhasedPaymentsUseCase(
            viewModel.getPatientIdString()
        )
        viewModel.savedStateHandle["PHASED_PAYMENTS_STATE"] = phasedPayment
    }
}
