package app.usecases

/** The dashboard's name for the wallet balance use case. */
typealias WalletBalanceUseCase = GetWalletBalanceUseCase
