package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * velremexId defaults to an empty string and may be left out.
 */
data class OtpValidate(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("velremex_id")
    val velremexId: String = ""
)
