/*
 * Models a patient as Gson reads it, with a default for every field, and converts it to a
 * CoreUser. The conversion passes eight of the nine fields by position and turns the numeric
 * patientId into a string. Its argument order must therefore match CoreUser's constructor.
 */
package com.velremex.authentication.models

import androidx.annotation.Keep
import com.velremex.core.models.CoreUser
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Patient(
    @SerializedName("patient_id")
    val patientId: Int = 0,
    @SerializedName("mutti_id")
    val muttiId: String = "",
    @SerializedName("first_name")
    val firstName: String = "",
    @SerializedName("last_name")
    val lastName: String = "",
    val gender: String = "",
    @SerializedName("country_code")
    val countryCode: String = "",
    @SerializedName("phone_number")
    val phoneNumber: String = "",
    @SerializedName("country_alpha_2")
    val countryAlpha2: String = "",
    @SerializedName("facility_id")
    val facilityId: String = ""
) : Serializable

/**
 * Converts an auth [Patient] to a core [CoreUser].
 */
fun Patient.toCoreUser() = CoreUser(
    muttiId,
    firstName,
    lastName,
    phoneNumber,
    patientId.toString(),
    countryCode,
    countryAlpha2,
    gender
)
