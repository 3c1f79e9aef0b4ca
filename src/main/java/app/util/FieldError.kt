package app.util

/**
 * An error message together with a map of per-field errors.
 */
data class FieldError(
    val message: String = "",
    val errorMap: Map<String, String> = mutableMapOf()
)
