/*
 * Carries editable contact details, each defaulting to empty or false.
 */
package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Gender is a Boolean here, unlike Person's String.
 */
data class Profile(
    @SerializedName("primary_phone_number")
    val primaryPhoneNumber: String = "",

    @SerializedName("secondary_phone_number")
    val secondaryPhoneNumber: String = "",

    val address: String = "",

    val gender: Boolean = false
)
