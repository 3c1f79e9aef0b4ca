package app.camera

import com.velremex.mutti.ui.fragments.programs.registration.TermAndAgreementViewModel
import kotlinx.coroutines.flow.update

suspend fun TermAndAgreementViewModel.handleAction(action: Int) {
    // branch on the action's ordinal
    // Any ordinal other than 0 or 1 leaves the state unchanged.
    if (action == 0) {
        _uiState.update { TermsUiState.Signature }
    } else if (action == 1) {
        _uiState.update { TermsUiState.Terms }
    }
}
