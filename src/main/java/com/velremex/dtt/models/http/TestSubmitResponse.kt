package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

/**
 * Submit test response
 */
data class TestSubmitResponse(
    val id: Int,
    @SerializedName("lab_request") val labRequest: Int,
    @SerializedName("lab_result_type") val labRequestType: Int,
    @SerializedName("qualitative_result") val qualitativeResult: String?,
    @SerializedName("quantitative_result") val quantitativeResult: String?,
    @SerializedName("result_unit") val resultUnit: Int,
    @SerializedName("user_id") val userId: Int,
    val comment: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("country_code") val countryCode: String,
)
