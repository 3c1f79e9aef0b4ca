package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Filled field by field by the sign-up form; dob is yyyy-MM-dd, gender M, F or O.
 */
data class SignupRequest(
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    var email: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    var password: String? = null,
    var dob: String? = null,
    @SerializedName("country_alpha_2")
    var countryAlpha2: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    var gender: String? = null,
    @SerializedName("patient_type_id")
    var patientTypeId: String? = null,
    @SerializedName("facility_id")
    var facilityId: String? = null,
)
