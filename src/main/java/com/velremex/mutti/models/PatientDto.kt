/*
 * Gson model linking a patient to a program and facility. Because patientId and program have no
 * defaults, there is no no-arg constructor, so Gson does not apply the empty-string defaults.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.velremex.authentication.models.Person

@Keep
data class PatientDto(
    @SerializedName("country_code") val countryCode : String = "",
    @SerializedName("facility_id") val facilityId: String = "",
    @SerializedName("mutti_id") val muttiId : String = "",
    @SerializedName("patient_details") val patientDetails: Person? = null,
    @SerializedName("patient_id") val patientId: String,
    val program:Int,
    @SerializedName("source_type") val sourceType: String = "",
)
