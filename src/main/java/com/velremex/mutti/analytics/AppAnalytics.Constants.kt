/*
 * String labels for analytics screens and home-page objects. The const values are inlined where
 * they are used, and @Keep stops R8 from removing or renaming the object itself.
 */
package com.velremex.mutti.analytics

import androidx.annotation.Keep

@Keep
object Constants {

    //Screen name
    const val HOME_PAGE = "Home page"
    const val PROGRAMS = "Programs"
    const val PRESCRIPTION = "Prescription Page"
    const val MUTTI_STORE = "Mutti store"
    const val HEALTH_DIARY_PAGE = "Health diary page"

    const val CHAT_BUTTON = "Chat"
    const val FIND_A_MUTTI_PHARMACY = "Find a mutti pharmacy"


    //Home page objects
    const val LIFETIME_SAVINGS = "Lifetime savings"
    const val WALLET_BALANCE = "Wallet balance"
    const val LOYALTY_POINT = "Loyalty point"
}
