/*
 * Mutable holder for a password, its error message and a flag for the no-error state.
 */
package app.auth

data class PasswordDataState(
        var password: String = "",
        var passwordError: String = "",
        var noError: Boolean = false
    )
