/*
 * Single-item envelope with status defaulting to 0, an empty message and a nullable data payload.
 */
package com.velremex.core.network

import androidx.annotation.Keep

@Keep
data class ResponseObject<out T>(
        val status: Int = 0,
        val message: String = "",
        val data: T? = null
)
