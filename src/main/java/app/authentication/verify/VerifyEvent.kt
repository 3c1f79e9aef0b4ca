/*
 * Verify-screen input events: phone number or id edits, plus a request to continue.
 */
package app.authentication.verify

sealed class VerifyEvent {
    data class PhoneNumberChangeEvent(val phoneNumber: String, val countryCode: String): VerifyEvent()
    data class MuttiIdChangeEvent(val muttiId: String): VerifyEvent()
    object ContinueEvent: VerifyEvent()
}
