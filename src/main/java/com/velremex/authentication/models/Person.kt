/*
 * Holds one person record as Gson reads it from JSON, joining personal, contact and location
 * details to nested patient and payer objects. Fields typed Any take whatever JSON value arrives,
 * so callers must check the runtime type before use.
 */
package com.velremex.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class, so Gson's reflective field
 * matching against the SerializedName keys still works.
 */
@Keep
data class Person(
    val address: String,

    val age: Int,

    val city: Any,

    @SerializedName("country_alpha_2")
    val countryAlpha2: String,

    @SerializedName("country_code")
    val countryCode: String = "",

    @SerializedName("creator_id")
    val creatorId: String,

    @SerializedName("date_of_birth")
    val dateOfBirth: String,

    val email: Any? = null,

    @SerializedName("first_name")
    val firstName: String,

    val gender: String,

    @SerializedName("generated_dob")
    val generatedDob: Boolean,

    val id: Int,

    @SerializedName("is_patient")
    val isPatient: Boolean,

    @SerializedName("is_payer")
    val isPayer: Boolean,

    @SerializedName("last_name")
    val lastName: String,

    val patient: PatientAlt,

    val payer: Payer,

    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("po_box")
    val poBox: Any? = null,

    @SerializedName("secondary_phone_number")
    val secondaryPhoneNumber: Any,

    val status: String,

    @SerializedName("year_of_birth")
    val yearOfBirth: Int
)
