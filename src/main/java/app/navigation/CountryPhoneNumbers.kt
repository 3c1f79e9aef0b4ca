/*
 * Keys are two-letter country codes; a map lookup for any other country gives null.
 */
package app.navigation

/** The Mutti phone number members call, by country (ISO alpha-2), as in the backend's country configs. */
object CountryPhoneNumbers {
    val countryPhoneNumbers: Map<String, String> = mapOf("GH" to "+233302000000", "NG" to "+234302000000", "KE" to "+254302000000")
}
