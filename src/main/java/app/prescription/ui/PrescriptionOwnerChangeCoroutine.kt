/*
 * Replaces the view model's user form state when the prescription owner changes, refilling it for
 * "Myself" and blanking it otherwise.
 */
package app.prescription.ui

import com.fensatia.prescription.ui.PrescriptionViewModel

suspend fun PrescriptionOwnerChangeCoroutine(viewModel: PrescriptionViewModel, owner: String) {
    val newUserState = if (owner == "Myself") {
        viewModel.buildUserState()
    } else {
        // For anyone else, the form starts empty with country "GH" and isSelf false, which clears
        // all earlier errors.
        UserData(
            fullName = "",
            phoneNumber = "",
            muttiId = "",
            country = "GH",
            gender = "",
            isSelf = false,
            fullNameError = "",
            phoneNumberError = "",
            muttiIdError = ""
        )
    }
    viewModel.userInfoState.value = newUserState
}
