/*
 * Holds token data that Gson maps from snake_case JSON keys; only country is readable outside the
 * class, and every field has an empty or zero default.
 */
package auth2

import com.google.gson.annotations.SerializedName

data class EcommerceAuthData(
    @SerializedName("phone_number") private val phoneNumber: String = "",
    @SerializedName("access_token") private val accessToken: String = "",
    @SerializedName("refresh_token") private val refreshToken: String = "",
    @SerializedName("token_type") private val tokenType: String = "",
    @SerializedName("expires_in") private val expiresIn: Int = 0,
    @SerializedName("id_token") private val idToken: String = "",
    val country: String = ""
)
