package com.fensatia.prescription.ui.models

/** How the upload screen gets its images: camera (PHOTO), gallery (UPLOAD), or none (the form). */
enum class DocumentEvent { NONE, PHOTO, UPLOAD }
