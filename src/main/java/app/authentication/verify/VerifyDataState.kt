/*
 * Mutable verify-screen form values with an error text for each field and a flag marking that
 * there are no errors.
 */
package app.authentication.verify

data class VerifyDataState(
    var countryCode: String = "",
    var phoneNumber: String = "",
    var phoneNumberError: String = "",
    var muttiId: String = "",
    var muttiIdError: String = "",
    var noError: Boolean = false
)
