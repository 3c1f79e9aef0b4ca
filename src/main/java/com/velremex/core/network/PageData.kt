/*
 * Generic page wrapper with untyped next and prev cursors and a results list that defaults to
 * empty.
 */
package com.velremex.core.network

import androidx.annotation.Keep

@Keep
data class PageData<out T>(
    val next: Any? = null,
    val prev: Any? = null,
    val results: List<T> = emptyList()
)
