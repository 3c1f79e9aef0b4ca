/*
 * Gson-read currency record; id and country stay -1 when the JSON omits them, and timestamps map
 * from snake_case keys.
 */
package com.velremex.core.models

import com.google.gson.annotations.SerializedName

data class Currency(
    val id: Long = -1L,
    val symbol: String? = "",
    val name: String? = "",
    val country: Int = -1,
    val code: String? = "",
    @SerializedName("create_date")
    val createDate: String? = "",
    @SerializedName("last_update")
    val lastUpdate: String? = "",
)
