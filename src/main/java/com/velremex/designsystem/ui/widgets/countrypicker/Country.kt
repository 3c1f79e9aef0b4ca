/*
 * Holds one country's name, dial code and code as strings that default to empty, with the JSON key
 * dial_code mapped to dialCode.
 */
package com.velremex.designsystem.ui.widgets.countrypicker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Country(
    val name: String = "",
    @SerializedName("dial_code") val dialCode: String = "",
    val code: String = ""
)
