/*
 * Holds one program photo's link, type and status, all defaulting to empty strings.
 */
package com.velremex.mutti.models.ui

import androidx.annotation.Keep

@Keep
data class ProgramPhotoUI(
    val imageLink: String = "",
    val imageType: String = "",
    val status: String = ""
)
