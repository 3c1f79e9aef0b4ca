package app.prescription.ui

/**
 * Form input events; ResetEvent holds no data, so one shared instance.
 */
sealed class UserInputEvent {
    data class FullNameChange(val fullName: String) : UserInputEvent()
    data class PhoneNumberChange(val phoneNumber: String, val countryCode: String) : UserInputEvent()
    data class MuttiIdChange(val muttiId: String) : UserInputEvent()
    object ResetEvent : UserInputEvent()
}
