package app.prescription.ui

/**
 * Form input events; Submit holds no data, so one shared instance.
 */
sealed class UserInputEvent {
    data class FullNameChanged(val fullName: String) : UserInputEvent()
    data class PhoneNumberChanged(val phoneNumber: String, val country: String) : UserInputEvent()
    data class MuttiIdChanged(val muttiId: String) : UserInputEvent()
    object Submit : UserInputEvent()

    companion object {
        /** The phone number or its country changed. */
        fun PhoneChanged(phoneNumber: String, country: String) = PhoneNumberChanged(phoneNumber, country)
    }
}
