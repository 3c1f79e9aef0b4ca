/*
 * Gson model for payment totals. The amounts arrive as strings, and the due date is parsed by
 * Gson's Date handling. Serializable lets it travel in Intents and Bundles.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class MuttiInfo(
    val id: String,
    @SerializedName("total_amount_paid") val totalAmountPaid:String,
    @SerializedName("total_amount_due_date") val totalAmountDueDate: Date,
    @SerializedName("total_cost") val totalCost: String,
    @SerializedName("is_phased_payment") val isPhasedPayment:Boolean,
) :Serializable
