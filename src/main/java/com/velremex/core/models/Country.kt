/*
 * Gson model of a country; SerializedName maps JSON keys, and absent keys keep the defaults.
 */
package com.velremex.core.models

import com.google.gson.annotations.SerializedName

data class Country(
    val id: Long = -1L,
    @SerializedName("is_ecommerce") val isEcommerce: Boolean = false,
    @SerializedName("calling_code") val callingCode: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("capital_city") val capital_city: String? = "",
    @SerializedName("alpha_2_code") val alpha2Code: String? = "",
    @SerializedName("create_date") val createDate: String? = "",
    @SerializedName("last_update") val lastUpdate: String? = ""
)
