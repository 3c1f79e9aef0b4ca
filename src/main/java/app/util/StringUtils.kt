/*
 * A helper that turns null into an empty string and returns non-null values unchanged.
 */
package app.util

object StringUtils {
    fun nullToEmpty(value: String?): String = value ?: ""
}
