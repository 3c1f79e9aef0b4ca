/*
 * Holds an error body parsed by Gson, which accepts either of two key names for the errors and the
 * status code.
 */
package com.velremex.core.network

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
class APIError {

    /**
     * Stored as a raw JsonElement, so an object, array or string under either key is accepted.
     */
    @SerializedName(value= "errors", alternate = ["error"])
    var errors: JsonElement? = null
        private set

    /**
     * No setter is exposed, so Gson fills this field by reflection and callers read it through
     * message().
     */
    private var message: String? = null
    @SerializedName(value = "statusCode", alternate = ["code"])
    var statusCode: String? = null


    fun message(): String? {
        return message
    }
}
