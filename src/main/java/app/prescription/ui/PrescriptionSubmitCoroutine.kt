/*
 * Validates the user form and, only if all three fields pass, submits the state and selected
 * files. It then mirrors each upload state into the view model.
 */
package app.prescription.ui

import com.velremex.core.utils.ValidationUtil
import com.velremex.mutti.R
import com.fensatia.prescription.ui.PrescriptionViewModel
import kotlinx.coroutines.flow.collectLatest
import prescription.model.UploadState

suspend fun PrescriptionSubmitCoroutine(viewModel: PrescriptionViewModel) {
    val fullNameResult = ValidationUtil.validateFullName(
        fullName = viewModel.getUserState().fullName,
        errorMessage = viewModel.stringProvider.getString(R.string.enter_your_fullname)
    )
    // The country is passed as the code, so the same number can pass or fail depending on the
    // chosen country.
    val phoneNumberResult = ValidationUtil.validatePhoneNumber(
        phoneNumber = viewModel.getUserState().phoneNumber,
        code = viewModel.getUserState().country,
        errorMessage = viewModel.stringProvider.getString(R.string.phone_number_not_valid)
    )
    val muttiIdResult = ValidationUtil.validateMuttiId(
        value = viewModel.getUserState().muttiId,
        errorMessage = viewModel.stringProvider.getString(R.string.mutti_id_not_valid)
    )

    // All three checks run before any result is read, so one failed submit reports every invalid
    // field at once.
    val validationResults = listOf(
        fullNameResult,
        phoneNumberResult,
        muttiIdResult
    )

    val hasErrors = validationResults.any { !it.success }

    if (hasErrors) {
        // Writes the error message of every result, including fields that passed, then stops
        // without uploading.
        viewModel.userInfoState.value = viewModel.getUserState().copy(
            fullNameError = fullNameResult.errorMessage,
            phoneNumberError = phoneNumberResult.errorMessage,
            muttiIdError = muttiIdResult.errorMessage
        )
        return
    }

    val flowInput = viewModel.getUserState()
    val useCase = viewModel.submitPrescriptionUseCase
    // toList copies the selection, so later changes to selectedFile do not alter this upload.
    val files = viewModel.selectedFile.toList()

    val errorHandledFlow = useCase.invoke(flowInput, files)

    // Suspends until the upload flow completes, writing each emitted state to documentState in
    // order.
    errorHandledFlow.collectLatest { currentState ->
        viewModel.documentState.value = currentState
        if (currentState is UploadState.UploadSuccess) {
            // Only an UploadSuccess state sets this flag, so failed or unfinished uploads leave it
            // as it was.
            viewModel.prefManager.putBoolean("success-message", true)
        }
    }
}
