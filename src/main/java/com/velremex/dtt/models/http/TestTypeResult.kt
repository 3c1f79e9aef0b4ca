package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

/**
 * Test type result DTO
 */
data class TestTypeResult(
    val id: Int,
    @SerializedName("test_type")  val testType: TestType,
    @SerializedName("result_units")  val resultsUnits: List<ResultUnits>
)
