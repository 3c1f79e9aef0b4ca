/*
 * Pairs a lab test id with its TestType, which is read from the test_type key.
 */
package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

data class LabTest(
    val id: Int,
    @SerializedName("test_type") val testType: TestType
)
