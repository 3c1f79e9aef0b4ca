/*
 * Holds fixed label strings for authentication analytics events, such as OTP entry, resend and
 * timing, password changes, and phone or ID registration, in one nested object.
 */
package com.velremex.authentication.analytics

import androidx.annotation.Keep

object AuthenticationAnalytics {
    @Keep
    object Constants {
        const val PIN_RESET = "Pin Reset"
        const val RESET_PASSWORD = "Reset Password"
        const val CHANGE_PASSWORD = "Change Password"
        const val INVALID_OTP_ENTRIES = "Invalid OTP Entry"
        const val OTP_RESEND = "OTP Resend"
        const val OTP_TIMER_DURATION = "OTP Timer Duration"
        const val LOGIN = "login"
        const val PHONE_NUMBER_REGISTRATION = "Phone Number Registration"
        const val INVALID_PHONE_NUMBER = "Invalid Phone Number"
        const val MUTTI_ID_REGISTRATION = "Mutti ID Registration"
        const val INVALID_MUTTI_ID = "Invalid Mutti ID"
        const val WHATSAPP_OTP = "WhatsApp OTP"
    }
}
