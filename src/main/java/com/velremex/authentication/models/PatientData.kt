/*
 * Gson-mapped model of one patient record: @SerializedName ties each snake_case JSON key to a
 * camelCase property, and the nested patient_type and person objects become PatientType and
 * Person. Fields typed Any? take whatever JSON value arrives, so callers must check the runtime
 * type first.
 */
package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these defaults, e.g. "", 0 or false.
 */
data class PatientData(
    @SerializedName("affiliate_partner_id") val affiliatePartnerId: Any? = null,
    @SerializedName("corporate_client_id") val corporateClientId: String = "",
    @SerializedName("corporate_membership_id") val corporateMembershipId: String = "",
    @SerializedName("facility_id") val facilityId: String = "",
    @SerializedName("facility_patient_id") val facilityPatientId: String = "",
    @SerializedName("guardian_velremex_id") val guardianVelremexId: Any? = null,
    val id: Int = 0,
    @SerializedName("insurance_client") val insuranceClient: Any? = null,
    @SerializedName("insurance_client_employer") val insuranceClientEmployer: Any? = null,
    @SerializedName("insurance_id") val insuranceId: Any? = null,
    @SerializedName("is_non_mutti_qrx_patient") val isNonMuttiQrxPatient: Boolean = false,
    @SerializedName("is_patient_primary_payer") val isPatientPrimaryPayer: Boolean = false,
    @SerializedName("velremex_id") val velremexId: String = "",
    @SerializedName("other_insurance_employer") val otherInsuranceEmployer: Any? = null,
    @SerializedName("patient_type") val patientType: PatientType? = null,
    val person: Person? = null,
    val status: String = ""
)
