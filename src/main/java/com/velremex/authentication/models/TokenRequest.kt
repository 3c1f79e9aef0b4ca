package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * The password grant's fields; also the JSON body of reset-password.
 */
data class TokenRequest @JvmOverloads constructor(
    val username: String,
    val password: String,
    @SerializedName("client_id")
    val clientId: String = "",
    @SerializedName("client_secret")
    val clientSecret: String = "",
    @SerializedName("grant_type")
    val grantType: String = "password",
)
