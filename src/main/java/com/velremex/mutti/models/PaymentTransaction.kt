/*
 * Carries an amount owed and its split into cash and wallet payments, read from JSON by Gson.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances pass through Java serialization, such as in a Bundle.
 */
@Keep
data class PaymentTransaction(
    @SerializedName("amount_owed")
    val amountOwed: Double,
    @SerializedName("cash_payment")
    val cashPayment: Double,
    @SerializedName("wallet_payment")
    val walletPayment: Double
):Serializable
