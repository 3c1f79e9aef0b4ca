/*
 * Holds mutable sign-up state.
 */
package com.velremex.authentication.models

import com.velremex.core.models.CountryConfig

/**
 * The patient type stays null until assigned, and the country list starts empty.
 */
data class SignUpConfig(
    var patientType: PatientType? = null,
    val eCommerceCountries: MutableList<CountryConfig> = mutableListOf()
)
