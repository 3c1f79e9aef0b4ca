/*
 * Distinguishes logging in with an existing PIN from creating a new one.
 */
package com.velremex.authentication

import androidx.annotation.Keep

@Keep
enum class PinState {
    LOGIN,
    CREATE
}
