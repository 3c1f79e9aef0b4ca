/*
 * Holds one program image entry; its mutable fields track file name, capture, enablement, status
 * and link.
 */
package com.velremex.mutti.models

import androidx.annotation.Keep

@Keep
data class ProgramImage(
    val imageType: String="",
    val title: String="",
    var fileName: String = "",
    var imageCaptured: Boolean = false,
    var enabled: Boolean = false,
    var status: String = "",
    var imageLink: String = "",
)
