/*
 * Names a risk tier type, read from the tier_type key, with its description.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RiskTiers(
  @SerializedName(value = "tier_type") val tierType: String,
  val description: String
)
