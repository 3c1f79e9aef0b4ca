/*
 * An id and name pair that defaults to zero and an empty string.
 */
package com.velremex.dtt.models.http

data class Symbols(
    val id: Int = 0,
    val name: String = ""
)
