/*
 * Helpers over Retrofit responses. data is the parsed body, and parseErrorResponse turns an error
 * body into a message plus per-field texts, using firstText to take the first string out of nested
 * JSON.
 */
package network

import app.util.FieldError
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.velremex.core.network.APIError
import retrofit2.Response

/** The Retrofit response the APIs return. */
typealias ApiResponse<T> = Response<T>

val <T> ApiResponse<T>.data: T? get() = body()

/**
 * Reads an error body like {"message": "...", "errors": {"field": "text" or ["text", ...]}} into a
 * FieldError; null when there is no body or it is not such JSON.
 */
fun ApiResponse<*>.parseErrorResponse(): FieldError? {
    // string() consumes the body stream, so the error body can be read only once per response.
    val text = errorBody()?.string()
    if (text.isNullOrBlank()) return null
    val error = try {
        Gson().fromJson(text, APIError::class.java)
    } catch (e: Exception) {
        null
    } ?: return null
    val errors = error.errors
    val errorMap = mutableMapOf<String, String>()
    if (errors != null && errors.isJsonObject) {
        for ((field, value) in errors.asJsonObject.entrySet()) {
            firstText(value)?.let { errorMap[field] = it }
        }
    }
    // The message comes from the top-level message, else the first text in errors, else the first
    // field text. For example, {"errors":{"email":["taken","invalid"]}} gives the message taken
    // and maps email to taken.
    val message = error.message() ?: errors?.let { firstText(it) } ?: errorMap.values.firstOrNull()
        ?: return null
    return FieldError(message, errorMap)
}

/**
 * Recurses into the first element of an array or the first value of an object. An empty array or
 * object, or JSON null, gives null.
 */
private fun firstText(value: JsonElement): String? = when {
    value.isJsonPrimitive -> value.asString
    value.isJsonArray -> value.asJsonArray.firstOrNull()?.let { firstText(it) }
    value.isJsonObject -> value.asJsonObject.entrySet().firstOrNull()?.value?.let { firstText(it) }
    else -> null
}
