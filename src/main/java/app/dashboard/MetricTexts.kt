/*
 * Thin aliases: the three suspend functions pass their id straight to the use case's invoke, and
 * the properties read a phased payment's balance, its owe flag and its formatted amount.
 */
package app.dashboard

import app.usecases.Balance
import app.usecases.GetLoyaltyPointsUseCase
import app.usecases.GetWalletBalanceUseCase
import app.usecases.LifetimeSavingsUseCase
import app.usecases.PhasedPayment

/** The fetch classes' names for the use cases' invoke. */
internal suspend fun GetWalletBalanceUseCase.getBalanceText(muttiId: String) = invoke(muttiId)
internal suspend fun LifetimeSavingsUseCase.getSavingsText(patientId: String) = invoke(patientId)
internal suspend fun GetLoyaltyPointsUseCase.getLoyaltyPoints(patientId: String) = invoke(patientId)

/** The screen's names for the phased payment's balance: active when something is owed. */
internal val PhasedPayment.account: Balance get() = balance
/**
 * isActive is exactly owe; no other condition is checked.
 */
internal val Balance.isActive: Boolean get() = owe
internal val Balance.balance: String get() = formattedAmount
