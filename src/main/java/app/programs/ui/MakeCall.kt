/*
 * ACTION_DIAL fills in the number without placing the call. FLAG_ACTIVITY_NEW_TASK lets any
 * Context start the dialer. An unmapped code gives an empty tel: number.
 */
package app.programs.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.CountryPhoneNumbers

/** Opens the dialer on the Mutti number of the country (alpha-2 code). */
fun Context.makeCall(countryCode: String) {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${CountryPhoneNumbers.countryPhoneNumbers[countryCode] ?: ""}"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
