/*
 * Turns a stored TestTypeEntity into a TestType by parsing its resultUnits JSON text into a list
 * of ResultUnits. Malformed JSON gives null instead of an exception.
 */
@file:JvmName("TestTypeEntityKt")

package com.velremex.dtt.models.db

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.velremex.dtt.models.http.ResultUnits
import com.velremex.dtt.models.http.TestType
import app.lab.entities.TestTypeEntity

fun TestTypeEntity.toTestType(): TestType? {
    return try {
        // The anonymous TypeToken subclass keeps the ResultUnits element type, which a plain List
        // class would lose at runtime.
        val typeOfT = object : TypeToken<List<ResultUnits>>() {}.type //Result unit to List<Result Unit>
        val result = Gson().fromJson<List<ResultUnits>>(this.resultUnits, typeOfT)
        TestType(this.id, this.name, this.description, this.category, result)
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        null
    }
}
