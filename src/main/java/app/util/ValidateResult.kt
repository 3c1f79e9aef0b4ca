/*
 * Holds the mutable outcome of a validation, which by default is a failure with an empty message.
 */
package app.util

data class ValidateResult(
    var success: Boolean = false,
    var errorMessage: String = ""
)
