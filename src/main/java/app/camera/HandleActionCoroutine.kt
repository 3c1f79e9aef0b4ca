package app.camera

import app.util.actionOrdinal
import com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel
import kotlinx.coroutines.flow.update

suspend fun TermAndAgreementViewModel.handleAction(action: Int) {
    // branch on the action's ordinal
    val index = actionOrdinal(action)
    // Any ordinal other than 0 or 1 leaves the state unchanged.
    if (index == 0) {
        uiState.update { UiState.Action }
    } else if (index == 1) {
        uiState.update { UiState.Empty }
    }
}
