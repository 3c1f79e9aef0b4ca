/*
 * Category details of a patient, nested under the patient_type key; every field is nullable.
 */
package com.velremex.authentication.models

data class PatientType(
    val category: String? = "",
    val id: String? = "",
    val name: String? = "",
    val symbol: String? = ""
)
