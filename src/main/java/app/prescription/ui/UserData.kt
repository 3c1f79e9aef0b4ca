/*
 * Mutable form state for the prescription owner: the input fields, the selected country, and one
 * error message per validated field.
 */
package app.prescription.ui

data class UserData(
    var fullName: String = "",
    var phoneNumber: String = "",
    var muttiId: String = "",
    var country: String = "",
    var gender: String = "",
    var isSelf: Boolean = true,
    var fullNameError: String = "",
    var phoneNumberError: String = "",
    var muttiIdError: String = ""
)
