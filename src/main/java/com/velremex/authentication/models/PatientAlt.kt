/*
 * Describes one patient record that Gson reads from JSON. Each SerializedName maps a snake_case
 * key onto a property, and id, which has none, matches the key id as it is.
 */
package com.velremex.authentication.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, whose fields Gson fills by
 * reflection.
 */
@Keep
data class PatientAlt(
    @SerializedName("corporate_client_id")
    val corporateClientId: String,
    @SerializedName("corporate_membership_id")
    val corporateMembershipId: String,
    @SerializedName("facility_id")
    val facilityId: String,
    @SerializedName("facility_patient_id")
    val facilityPatientId: Any? = null,
    val id: Int,
    @SerializedName("is_non_mutti_qrx_patient")
    val isNonMuttiQrxPatient: Boolean,
    @SerializedName("is_patient_primary_payer")
    val isPatientPrimaryPayer: Boolean,
    @SerializedName("velremex_id")
    val velremexId: String,
    @SerializedName("patient_type")
    val patientType: String,
    @SerializedName("patient_type_id")
    val patientTypeId: String
)
