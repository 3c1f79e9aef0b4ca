/*
 * Gathers five dashboard metrics into one state flow for the screen to observe. Each metric is
 * stored in SavedStateHandle under its own key with a placeholder default: "-" for the text
 * values, null for phased payments and an empty list for programs. The first read of metricState
 * builds the combined flow and starts five fetch coroutines in viewModelScope, one per metric.
 * Each fetch receives this view model and so can reach its internal handle, use cases and patient.
 * The fetches run concurrently, so the combined state can change once for each value stored, in
 * any order.
 */
package com.velremex.mutti.ui.fragments.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.HomeScreenMetricState
import app.dashboard.LifetimeSavingsFetch
import app.dashboard.LoyaltyPointsFetch
import app.dashboard.PhasedPaymentFetch
import app.dashboard.ProgramsFetch
import app.dashboard.WalletBalanceFetch
import app.preferences.SharedPrefsStore
import app.usecases.GetLoyaltyPointsUseCase
import app.usecases.GetPhasedPaymentsUseCase
import app.usecases.GetProgramsUseCase
import app.usecases.LifetimeSavingsUseCase
import app.usecases.PhasedPayment
import app.usecases.WalletBalanceUseCase
import com.velremex.mutti.models.ui.ProgramUI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DashboardViewModel(
    internal val savedStateHandle: SavedStateHandle,
    prefManager: SharedPrefsStore,
    internal val getWalletBalanceUseCase: WalletBalanceUseCase,
    private val lifetimeSavingsUseCase: LifetimeSavingsUseCase,
    private val loyaltyPointsUseCase: GetLoyaltyPointsUseCase,
    private val phasedPaymentsUseCase: GetPhasedPaymentsUseCase,
    internal val getProgramsUseCase: GetProgramsUseCase,
) : ViewModel() {
    /**
     * Read once when the view model is created and kept for its whole lifetime.
     */
    internal val patient = prefManager.getPatient()
    private companion object {
        // Each key must be distinct, or two metrics would share one saved entry.
        const val WALLET_STATE = "WALLET_STATE"
        const val LIFETIME_SAVINGS_STATE = "LIFETIME_SAVINGS_STATE"
        const val LOYALTY_POINTS_STATE = "LOYALTY_POINTS_STATE"
        const val PHASED_PAYMENTS_STATE = "PHASED_PAYMENTS_STATE"
        const val PROGRAMS_STATE = "PROGRAMS_STATE"
    }


    /**
     * Emits "-" until some value is stored under WALLET_STATE.
     */
    private val walletState = savedStateHandle.getStateFlow(WALLET_STATE, "-")
    private val lifetimeSavingsState = savedStateHandle.getStateFlow(LIFETIME_SAVINGS_STATE, "-")
    private val loyaltyPointsState = savedStateHandle.getStateFlow(LOYALTY_POINTS_STATE, "-")
    /**
     * Null means no phased payment is known yet.
     */
    private val phasedPaymentsState = savedStateHandle.getStateFlow<PhasedPayment?>(PHASED_PAYMENTS_STATE, null)
    private val programsState = savedStateHandle.getStateFlow(PROGRAMS_STATE, emptyList<ProgramUI>())

    /**
     * Lazy, so the fetches start on the first access rather than at construction. Later accesses
     * return the same StateFlow without fetching again: reading dashboardState and then
     * metricState launches the five coroutines only once.
     */
    val metricState by lazy {
        combine(
            walletState,
            lifetimeSavingsState,
            loyaltyPointsState,
            phasedPaymentsState,
            programsState,
        ) {
            // The parameter order must match the order of the flows passed to combine, because the
            // values are matched by position.
            walletBalance: String,
            lifetimeSavings: String,
            loyaltyPoints: String,
            phasedPaymentState: PhasedPayment?,
            programsList: List<ProgramUI>,
            ->
            HomeScreenMetricState(
                walletBalance,
                lifetimeSavings,
                loyaltyPoints,
                phasedPaymentState,
                programsList
            )
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), HomeScreenMetricState()).also {
            // These launch inside also, so they run once per view model. WhileSubscribed stops
            // only the combine upstream when there are no collectors, not these coroutines.
            viewModelScope.launch {
                WalletBalanceFetch(this@DashboardViewModel)()
            }
            viewModelScope.launch {
                LoyaltyPointsFetch(this@DashboardViewModel)()
            }
            viewModelScope.launch {
                LifetimeSavingsFetch(this@DashboardViewModel)()
            }
            viewModelScope.launch {
                PhasedPaymentFetch(this@DashboardViewModel)()
            }
            viewModelScope.launch {
                ProgramsFetch(this@DashboardViewModel)()
            }
        }
    }

    /** The fetch classes' names for the use cases, and the screen's name for the metric state. */
    internal val getLifetimeSavingsUseCase: LifetimeSavingsUseCase get() = lifetimeSavingsUseCase
    internal val getLoyaltyPointsUseCase: GetLoyaltyPointsUseCase get() = loyaltyPointsUseCase
    internal val getPhasedPaymentsUseCase: GetPhasedPaymentsUseCase get() = phasedPaymentsUseCase
    /**
     * Alias used by the screen, and reading it runs the same lazy initialisation as metricState.
     */
    val dashboardState get() = metricState

    /**
     * With no patient, the safe call gives null and toString returns the text "null".
     */
    internal fun getPatientIdString() = patient?.patientId.toString()
}
