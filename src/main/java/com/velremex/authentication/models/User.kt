package com.velremex.authentication.models

/**
 * The account sign-up creates; username is the phone number to verify next.
 */
data class User(
    val username: String? = null,
)
