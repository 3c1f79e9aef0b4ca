/*
 * Holds a reading's value, its integer unit and the unit's name. With no SerializedName, the JSON
 * keys are these field names exactly as written.
 */
package com.velremex.dtt.models.http

data class Reading(
    val reading_value: Double,
    val reading_unit: Int,
    val readingUnitName: String,
)
