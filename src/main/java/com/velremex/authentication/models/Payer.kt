/*
 * Payer id and type, read from JSON by Gson.
 */
package com.velremex.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Payer(
    val id: Int,
    @SerializedName("payer_type")
    val payerType: String,
)
