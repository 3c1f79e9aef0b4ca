/*
 * Gson request body for one lab reading. SerializedName maps snake_case JSON keys to these
 * properties. Every field except countryCode has a default, so callers must always pass
 * countryCode.
 */
package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

/**
 * Only readingValue and readingUnit are nullable and mutable. comment and status use their Kotlin
 * names as JSON keys.
 */
data class RequestData(
    @SerializedName("mutti_id")
    val muttiId: String = "",
    @SerializedName("lab_test_id")
    val labTestId: Int = 0,
    @SerializedName("result_type_id")
    val resultTypeId: Int = 0,
    @SerializedName("reading_value")
    var readingValue: String? = "",
    @SerializedName("reading_unit")
    var readingUnit: String? = "",
    @SerializedName("test_date")
    val testDate: String = "",
    val comment: String = "",
    val status: String = "",
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("source_type")
    val sourceType:String = "MOBILE",
    @SerializedName("requesting_user")
    val requestingUser:String = "",
    @SerializedName("reading")
    val reading: List<Reading> = emptyList(),
    @SerializedName("country_code")
    val countryCode:String
)
