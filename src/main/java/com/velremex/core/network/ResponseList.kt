/*
 * Paged list envelope whose JSON results key fills data, which may be null, alongside count and
 * links.
 */
package com.velremex.core.network

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseList<out T>(
    val count: Int,
    val message: String? = null,
    val next: String? = null,
    val previous: String? = null,
    @SerializedName(value = "results")
    val data: List<T>?
)
