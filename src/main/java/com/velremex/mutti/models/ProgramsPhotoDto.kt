/*
 * Describes one program photo, with its snake_case JSON keys mapped by SerializedName and nested
 * questionnaire image statuses.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, zero or an empty list.
 */
@Keep
data class ProgramsPhotoDto(
    @SerializedName("image_link") val imageLink: String = "",
    @SerializedName("image_status") val imageStatus: String = "",
    @SerializedName("image_type") val imageType: String = "",
    @SerializedName("patient_id") val patientId: Int = 0,
    val program: Int = 0,
    @SerializedName("program_questionnaire_image_status") val programQuestionImageStatus: List<ProgramQuestionImageStatusDto> = emptyList()
)
