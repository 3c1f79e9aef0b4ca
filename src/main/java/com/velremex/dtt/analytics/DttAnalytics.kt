/*
 * Keeps analytics event names as string constants in a nested Constants object; the outer class
 * declares nothing else.
 */
package com.velremex.dtt.analytics

import androidx.annotation.Keep

class DttAnalytics {

    /**
     * Analytics event names
     */
    @Keep
    object Constants {
        /**
         * Names are exact, case-sensitive strings, so "Blood Glucose Reading" here and "Blood
         * glucose continue" below count as different spellings.
         */
        const val BLOOD_GLUCOSE_READINGS = "Blood Glucose Reading"
        const val BLOOD_GLUCOSE_CONTINUE = "Blood glucose continue"
        const val OPEN_SETTINGS_PAGE = "Open Settings Page"
        const val UNIT_CHANGES = "Unit Changes"
        const val ENTER_READING_DURATION = "Entering Readings Duration"
        const val HOME_PAGE_DURATION = "Time Spent at Home Page"
        const val HOME_PAGE_SCROLL = "Home Page Scroll"
        const val BLOOD_PRESSURE_CONTINUE = "Blood pressure continue"
        const val BLOOD_PRESSURE_READING = "Blood Pressure Reading"
        /**
         * Each attempt name differs from its matching reading name, so attempts and readings for
         * the same measure stay separate events.
         */
        const val BLOOD_PRESSURE_ATTEMPT = "Blood Pressure reading attempt"
        const val GLUCOSE_READING_ATTEMPT = "Blood Glucose reading attempt"
        const val HBA1C_READING = "HbA1c Reading"
        const val HBA1C_READING_ATTEMPT = "HbA1c reading attempt"
        const val HBA1C_READING_CONTINUE = "HbA1c reading continue"
        const val LOGOUT = "Logout"
        /**
         * Only these signup session names use lower case with underscores instead of spaced words.
         */
        const val SIGNUP_SESSION_START = "signup_session_start"
        const val SIGNUP_SESSION_END = "signup_session_end"
    }
}
