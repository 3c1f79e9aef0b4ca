/*
 * Bundles a patient's auth state, optional first name and mutti flag into one Serializable object.
 */
package com.velremex.authentication.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so an instance built with no arguments has auth false, firstName
 * null and mutti false.
 */
data class PatientAuthStatus(
    var auth:Boolean = false,
    @SerializedName("first_name")
    var firstName: String? = null,
    var mutti: Boolean = false,
):Serializable
