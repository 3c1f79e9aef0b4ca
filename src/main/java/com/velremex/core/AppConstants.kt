/*
 * Holds shared constants: test type names and a comma-separated list built from them, header and
 * key names, messaging app package names, page names, a default currency and a unit conversion
 * factor. @Keep stops code shrinking from removing or renaming the object.
 */
package com.velremex.core

import androidx.annotation.Keep

@Keep
object AppConstants {
    const val Glucose = "Glucose"
    const val FPG = "FPG"
    const val PPG = "PPG"
    const val HbA1c = "HbA1c"
    const val BloodPressure = "Blood Pressure"
    const val BloodGlucose = "Blood Glucose"
    /**
     * Evaluates to "FPG,PPG,HbA1c,Blood Pressure", and Glucose and BloodGlucose are not part of
     * it.
     */
    const val CommaSepTestTypes = FPG + "," + PPG + "," + HbA1c + "," + BloodPressure

    const val BEARER = "Bearer"
    const val PHONE_NUMBER = "phoneNumber"
    const val MUTTI_ID = "muttiID"
    const val AUTHORIZATION = "Authorization"
    const val WHATSAPP = "com.whatsapp"
    const val ZERO = "0"
    const val PRESCRIPTION = "prescription_allowed"
    const val CLIENT_SECRET = "client_secret"
    const val WHATSAPP_BUSINESS = "com.whatsapp.w4b"
    const val WHATSAPP_GB = "com.gbwhatsapp"
    const val VERIFY_PAGE = "verify_page"
    const val PASSWORD_PAGE = "password_page"
    const val SERVICE_NUMBER = "0550000000"
    const val DEFAULT_CURRENCY = "GHS"
    const val WHATSAPP_PROTOCOL = "WHATSAPP"
    const val UNIT_CONVERSION_CONSTANT = 18
    const val MAGIC_TOKEN = "magic_token"
    const val CLIENT_ID = "client_id"
}
