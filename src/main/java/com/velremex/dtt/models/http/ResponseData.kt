/*
 * Gson-mapped person record from the API. The sender_type key is stored in gender, and every
 * property defaults to empty or zero.
 */
package com.velremex.dtt.models.http

import com.google.gson.annotations.SerializedName

data class ResponseData(
    val id:Int = 0,
    @SerializedName("first_name")
    var firstName: String = "",
    @SerializedName("last_name")
    var lastName: String = "",
    @SerializedName("mutti_id")
    var muttiId: String = "",
    @SerializedName("phone_number")
    var phoneNumber: String = "",
    @SerializedName("country_code")
    var countryCode: String = "",
    @SerializedName("sender_type")
    var gender: String = "",

)
