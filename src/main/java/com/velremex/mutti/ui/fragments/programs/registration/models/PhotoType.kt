/*
 * Kinds of photo a FormAction carries, parcelled by constant name.
 */
package com.velremex.mutti.ui.fragments.programs.registration.models

import androidx.annotation.Keep

@Keep
enum class PhotoType {
    CAMERA,GALLERY,SIGNATURE
}
