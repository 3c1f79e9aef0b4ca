package com.velremex.dtt.models.http

/**
 * Test type
 *
 */
data class TestType(val id: Int = 0, val name: String ="", val description: String = "",  val category: String = "", val resultsUnits: List<ResultUnits> = listOf() )
