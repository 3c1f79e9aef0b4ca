/*
 * Holds one program application's state and images for display; every field has a default, so it
 * can be built without arguments.
 */
package com.velremex.mutti.models.ui

import androidx.annotation.Keep

import com.velremex.mutti.models.ProgramImage

@Keep
data class ProgramApplicationStatusUI(
    val id: Int = -1,
    val applicationState: String = "",
    val programId: Int = -1,
    val muttiId: String = "",
    val programImages: List<ProgramImage> = emptyList()
)
