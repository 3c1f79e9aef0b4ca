/*
 * Enumerates the two authentication flows: logging in and signing up.
 */
package com.velremex.authentication

import androidx.annotation.Keep

@Keep
enum class AuthType {
    LOGIN,
    SIGNUP
}
