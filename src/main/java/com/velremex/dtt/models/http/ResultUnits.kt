/*
 * Pairs a unit name with its list of Symbols entries.
 */
package com.velremex.dtt.models.http

data class ResultUnits(
    val name: String,
    val symbols: List<Symbols>
)
