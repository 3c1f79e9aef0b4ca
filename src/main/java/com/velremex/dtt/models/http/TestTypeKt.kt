/*
 * Turns a fetched test type result into a stored TestTypeEntity with a category taken from its
 * name.
 */
@file:JvmName("TestTypeKt")

package com.velremex.dtt.models.http

import app.lab.entities.TestTypeEntity
import com.google.gson.Gson

/**
 * Converts from result to an entity Kotlin Class
 */
fun TestTypeResult.toTestTypeEntity(): TestTypeEntity {
    // Units are stored as Gson JSON text. Only the category lookup trims the name, so the stored
    // name " FPG" keeps its space but still becomes Blood Glucose.
    return TestTypeEntity(
        id = this.id,
        typeId = this.testType.id,
        name = this.testType.name,
        description = this.testType.description,
        category = setTestTypeCategory(this.testType.name.trim()),
        resultUnits = Gson().toJson(this.resultsUnits)
    )
}

/**
 * Set test type category
 */
fun setTestTypeCategory(name: String): String {
    // Matching is exact and case-sensitive, so "fpg" or an unknown name gives empty text.
    return when(name) {
        "FPG","PPG" -> "Blood Glucose"
        "HbA1c" -> "HbA1c"
        "Blood Pressure" -> "Blood Pressure"
        else -> ""
    }
}
