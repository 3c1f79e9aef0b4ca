/*
 * Plain user profile record whose string fields all default to empty.
 */
package com.velremex.core.models

data class CoreUser(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String = "",
    val patientId: String = "",
    val countryCode: String = "",
    val countryShortName: String = "",
    val gender: String = ""
) {
    /**
     * Recomputed on each read; with both names empty it yields a single space.
     */
    val fullName get() = "$firstName $lastName"
}
