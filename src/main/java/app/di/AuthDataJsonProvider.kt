/*
 * Turns the saved patient's phone number and token response into JSON auth data, and returns an
 * empty string when either one is missing.
 */
package app.di

import auth2.EcommerceAuthData
import com.google.gson.Gson
import com.velremex.mutti.AppController

class AuthDataJsonProvider(private val controller: AppController) : () -> String {
    override fun invoke(): String {
        // Without a phone number nothing is built, while a missing country only becomes an empty
        // string.
        val subscriberNumber = controller.prefManager.getPatient()?.phoneNumber ?: return ""
        val countryCode = controller.prefManager.getPatient()?.countryAlpha2 ?: ""
        // With no saved token response, the result is an empty string rather than partial JSON.
        val authData = controller.prefManager.getTokenResponse()?.let {
            EcommerceAuthData(
                phoneNumber = subscriberNumber,
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
                tokenType = it.tokenType,
                expiresIn = it.expiresIn,
                idToken = it.idToken,
                country = countryCode
            )
        } ?: return ""
        return Gson().toJson(authData)
    }
}
