/*
 * Gson model for total_discount. Kotlin's no-arg constructor gives 0.0 when the key is absent,
 * while an explicit null stays null.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LifetimeSavings(@SerializedName("total_discount") val totalDiscount: Double? = 0.0): Serializable
