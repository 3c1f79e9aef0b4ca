/*
 * A serializable sealed set of authentication entry points: none, or login carrying a PinState.
 */
package com.velremex.authentication.navigation

import androidx.annotation.Keep

import com.velremex.authentication.PinState

import java.io.Serializable

@Keep
sealed class AuthenticationEntryPoint :Serializable {
    object Empty: AuthenticationEntryPoint()
    data class Login(val pinState: PinState):AuthenticationEntryPoint()
}
