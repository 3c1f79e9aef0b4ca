/*
 * Gson-read facility record; isEcommerce takes its value from either the is_ecommerce or the
 * is_mymutti JSON key and stays false when neither appears.
 */
package com.velremex.core.models

import com.google.gson.annotations.SerializedName

data class Facility(
    val id: Long = -1L,
    @SerializedName(value = "is_ecommerce", alternate = ["is_mymutti"])
    val isEcommerce: Boolean = false,
    @SerializedName(value = "name")
    val name: String? = "",
    @SerializedName(value = "location")
    val location: String? = "",
    @SerializedName(value = "contact_phone")
    val contactPhone: String? = "",
    @SerializedName(value = "facility_id")
    val facilityId: String? = "",

)
