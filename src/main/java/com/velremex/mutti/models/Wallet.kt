/*
 * Holds a wallet's balance and amount owed; JSON key "wallet" fills amount.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Wallet(
    val amountOwed: Double,
    val velreMexId: String,
    @SerializedName("wallet")
    val amount: Double
)
