/*
 * Holds a patient's reward points record, with snake_case JSON keys mapped by SerializedName.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Apart from id, values are strings, so point counts need parsing before arithmetic.
 */
@Keep
data class RewardPoints(
    val id: Int,
    @SerializedName(value = "patient_id")
    val patientId: String,
    @SerializedName(value = "points_accrued")
    val pointsAccrued: String,
    @SerializedName(value = "create_date")
    val createDate: String,
    @SerializedName(value = "last_update")
    val lastUpdate: String,
    @SerializedName(value = "points_redeemed")
    val pointsRedeemed: String
)
