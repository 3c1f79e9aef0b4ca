package app.dashboard

import app.usecases.PhasedPayment
import com.velremex.mutti.models.ui.ProgramUI

/**
 * Dashboard metrics shown on the home screen.
 */
data class HomeScreenMetricState(
    val walletBalance: String = "-",
    val lifetimeSavings: String = "-",
    val loyaltyPoints: String = "-",
    val phasedPayment: PhasedPayment? = null,
    val programs: List<ProgramUI> = emptyList()
)
