/*
 * Holds one patient record as the server returns it. Each Kotlin property is bound to its
 * snake_case JSON key through Gson's SerializedName annotation.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these properties. The photo fields are typed Any?, so Gson
 * keeps whatever JSON value arrives, such as a string or an object map.
 */
@Keep
data class PatientReturnedDto(
    @SerializedName("facility_id")
    val facilityId: String,
    val id: Int,
    @SerializedName("member_id_photo")
    val memberIdPhoto: Any? = null,
    @SerializedName("member_photo")
    val memberPhoto: Any? = null,
    @SerializedName("mutti_id")
    val muttiId: String = "",
    @SerializedName("patient_id")
    val patientId: String = "",
    @SerializedName("patient_name")
    val patientName: String = "",
    val program: Int,
    @SerializedName("program_application_status")
    val programApplicationStatus: List<ProgramApplicationStatus> = emptyList(),
    @SerializedName("signed_consent_photo")
    val signedConsentPhoto: Any? = null,
    @SerializedName("source_type")
    val sourceType: String = ""
)
