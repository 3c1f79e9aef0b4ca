/*
 * Describes a recent sale by status, with an optional payment transaction and mutti info.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable, a non-null PaymentTransaction or MuttiInfo must also be Serializable for
 * serialization to succeed.
 */
@Keep
data class RecentSales(
  val status: String,
  @SerializedName(value = "payment_transaction")
  val paymentTransaction: PaymentTransaction?,
  @SerializedName("mutti_info") val muttiInfo: MuttiInfo?
) : Serializable
