/*
 * A measurement unit with an integer id, where name, symbol and description may be null.
 */
package com.velremex.dtt.models.http

data class ResultUnit(
    val id: Int,
    val name: String?,
    val symbol: String?,
    val description: String?
)
