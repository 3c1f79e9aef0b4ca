package com.velremex.authentication.models

import com.velremex.core.models.CoreUser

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
