/*
 * Holds state for the prescription screens: editable user details seeded from the current user, a
 * list of selected files, a flow of saved prescriptions grouped by key, and an upload state flow.
 * Input events from the UI are handled on viewModelScope. Field edits replace userInfoState with a
 * copied UserData, so fields that were not edited keep their values, and Submit calls
 * submitPrescription.
 */
package com.fensatia.prescription.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.NotInitializedException
import modules.moduleConfig
import app.preferences.SharedPrefsStore
import app.prescription.ui.UserData
import app.prescription.ui.UserInputEvent
import app.prescription.ui.submitPrescription
import app.util.StringProvider
import com.velremex.core.models.CoreUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import prescription.GetPrescriptionUseCase
import prescription.PrescriptionListFlow
import prescription.SubmitPrescriptionUseCase
import prescription.model.UploadState
import java.io.File

class PrescriptionViewModel(
    val prefManager: SharedPrefsStore,
    val stringProvider: StringProvider,
    val submitPrescriptionUseCase: SubmitPrescriptionUseCase,
    getPrescriptionUseCase: GetPrescriptionUseCase
) : ViewModel() {

    /**
     * Must stay declared above userInfoState: properties initialize in order, and buildUserState
     * would otherwise read null. Throws NotInitializedException when dependencies are
     * absent.
     */
    val currentUser: CoreUser? =
        (moduleConfig ?: throw NotInitializedException()).currentUser()

    var selectedFile = mutableStateListOf<File>()

    /**
     * Each emitted list is grouped by groupKey in encounter order: items keyed A, B, A become
     * {A=[first, third], B=[second]}.
     */
    val prescriptionsFlow = PrescriptionListFlow(
        getPrescriptionUseCase.prescriptionRepository.getPrescriptions()
    ).map { it.groupBy { prescriptionItem -> prescriptionItem.groupKey } }

    val userInfoState = mutableStateOf(buildUserState())

    fun getUserState(): UserData {
        return userInfoState.value
    }

    /**
     * A missing user or a missing field gives empty text rather than null, so UserData is always
     * built from non-null values.
     */
    fun buildUserState(): UserData {
        return UserData(
            fullName = currentUser?.fullName.orEmpty(),
            phoneNumber = currentUser?.phoneNumber.orEmpty(),
            country = currentUser?.countryShortName.orEmpty(),
            muttiId = currentUser?.id.orEmpty(),
            gender = currentUser?.gender.orEmpty(),
        )
    }

    /**
     * Each call launches its own coroutine and returns its Job, and pending work is cancelled when
     * the view model is cleared. Edits copy the current state: with fullName Ann and phone 123,
     * FullNameChanged(Bo) leaves Bo and 123.
     */
    fun onInputEvent(
        event: UserInputEvent
    ) = viewModelScope.launch {
        when (event) {
            is UserInputEvent.FullNameChanged -> {
                userInfoState.value = getUserState().copy(fullName = event.fullName)
            }

            is UserInputEvent.MuttiIdChanged -> {
                userInfoState.value = getUserState().copy(muttiId = event.muttiId)
            }

            is UserInputEvent.PhoneNumberChanged -> {
                // Phone and country change in one assignment, so observers never see one updated
                // without the other.
                userInfoState.value =
                    getUserState().copy(phoneNumber = event.phoneNumber, country = event.country)
            }

            is UserInputEvent.Submit -> {
                submitPrescription()
            }
        }
    }

    val documentState = MutableStateFlow<UploadState>(UploadState.Error(""))
    /**
     * Read-only view of documentState, so updates must go through documentState.
     */
    var uiState: StateFlow<UploadState> = documentState.asStateFlow()
}
