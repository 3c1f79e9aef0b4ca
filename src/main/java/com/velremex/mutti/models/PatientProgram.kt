/*
 * Both fields default to null, so Kotlin makes a no-arg constructor and absent keys read as null.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PatientProgram(
    @SerializedName("risk_tiers") val riskTiers: RiskTiers? = null,
    @SerializedName("reward_points") val rewardPoints: RewardPoints? = null
)
