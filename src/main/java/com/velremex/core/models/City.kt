/*
 * Gson model of a city; SerializedName maps snake_case JSON keys, and absent keys keep the
 * defaults.
 */
package com.velremex.core.models

import com.google.gson.annotations.SerializedName

data class City(
    val id: Long = -1L,
    @SerializedName("is_ecommerce") val isEcommerce: Boolean = false,
    @SerializedName("name") val name: String? = "",
    @SerializedName("min_pp_enrollment_qual_amnt") val minPPEnrollmentQualAmnt: String? = "",
    val facilities: List<Facility> = emptyList()
)
