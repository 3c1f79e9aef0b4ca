/*
 * Models one lab result, linked to its request by an integer id. The qualitative and quantitative
 * results, the unit and the comment may all be null, but updatedAt is non-null.
 */
package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

data class LabResult(
    val id: Int,
    @SerializedName("lab_request") val labRequest: Int?,
    @SerializedName("qualitative_result") val qualitativeResult: String?,
    @SerializedName("quantitative_result") val quantitativeResult: String?,
    @SerializedName("result_unit") val resultUnit: ResultUnit?,
    val comment: String?,
    @SerializedName("updated_at") val updatedAt: String,
)
