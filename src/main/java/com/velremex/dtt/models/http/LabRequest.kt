/*
 * Models a lab request. The mutti_id, test_date, lab_test and lab_results JSON keys map to
 * camel-case fields, and lab_results defaults to an empty list.
 */
package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

data class LabRequest(
    val id: Int,
    @SerializedName("mutti_id") val muttiId: String,
    @SerializedName("test_date") val testDate: String,
    @SerializedName("lab_test") val labTest: LabTest,
    @SerializedName("lab_results") val labResults: List<LabResult> = emptyList()
)
