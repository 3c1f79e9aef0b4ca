package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Gson request body carrying a phone number, velremex ID and protocol; unlike OtpValidate, every
 * field is required.
 */
data class OtpRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("velremex_id")
    val velremexId: String,
    @SerializedName("protocol")
    val protocol: String
)
