/*
 * Carries one status entry for a program application as Gson maps it from JSON, with snake_case
 * keys bound through @SerializedName and the remaining properties matched by name.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProgramApplicationStatus(
    @SerializedName("application_state")
    val applicationState: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    val id: Int,
    @SerializedName("program_application")
    val programApplication: Int,
    val remarks: String,
    @SerializedName("user_id")
    val userId: String = "",
    @SerializedName("user_name")
    val userName: String = "",
    val muttiId: String = "",
    val programImages: List<ProgramsPhotoDto> = emptyList()
)
