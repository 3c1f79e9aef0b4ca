package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Gson request body for setting a password, combining identity and contact details with an OTP;
 * snake_case keys map to these fields, and every field defaults to an empty string.
 */
data class CreatePasswordRequest(
    @SerializedName("velremex_id")
    val velreMexId: String = "",
    @SerializedName("first_name")
    val firstName: String = "",
    @SerializedName("last_name")
    val lastName: String = "",
    val email: String = "",
    @SerializedName("phone_number")
    val phoneNumber: String = "",
    val otp: String = "",
    val password: String = "",
)
