/*
 * Gson maps this rule record's snake_case JSON keys onto camelCase properties through
 * @SerializedName, and amounts such as maximum points and unit value per point arrive as strings.
 */
package com.velremex.core.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent fields keep -1 for id and multiplier and an empty
 * string for the text fields.
 */
data class RewardRule(
    val id: Long = -1,

    @SerializedName("maximum_points_redeemable")
    val maxPointsRedeemable: String? = "",
    val status: String? = "",
    val currency: String? = "",

    @SerializedName("unit_value_per_point")
    val unitValuePerPoint: String? = "",
    val country: String? = "",

    @SerializedName("unit_multiplier")
    val unitMultiplier: Long = -1L,

    @SerializedName("create_date")
    val createDate: String? = "",

    @SerializedName("last_update")
    val lastUpdate: String? = "",

)
