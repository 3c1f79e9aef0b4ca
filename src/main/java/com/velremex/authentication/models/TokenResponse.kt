package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * The token endpoint's answer; id_token is a JWT whose subject is the user id.
 */
data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("refresh_expires_in")
    val refreshExpiresIn: Int = 0,
    @SerializedName("refresh_token")
    val refreshToken: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerializedName("id_token")
    val idToken: String = "",
    @SerializedName("not-before-policy")
    val notBeforePolicy: Int = 0,
    @SerializedName("session_state")
    val sessionState: String = "",
    val scope: String = "",
)
