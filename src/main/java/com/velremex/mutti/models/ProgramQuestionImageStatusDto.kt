/*
 * Pairs a questionnaire image status with a comment; both default to empty.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep

@Keep
data class ProgramQuestionImageStatusDto(
    val status: String = "",
    val comment: String = ""
)
