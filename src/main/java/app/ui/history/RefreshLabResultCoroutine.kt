package app.ui.history

import app.ui.state.HistoryState
import com.velremex.dtt.ui.history.HistoryViewModel

suspend fun HistoryViewModel.refreshLabResult() {
    // Emit loading signal
    filterState.value = HistoryState.Loading

    // Fetch new test results
    val apiResult = homeRepository.getLabTestResults(
        "FPG,PPG,HbA1c,Blood Pressure",
        userId,
        1
    )

    // This branches on the ordinal, so reordering the status enum changes which branch runs, and
    // other ordinals leave Loading set.
    when (apiResult.status.ordinal) {
        0 -> {
            // Emit an empty message without changing test results
            filterState.value = HistoryState.Message("")
        }
        1 -> {
            // Emit error message
            filterState.value = HistoryState.Message(apiResult.message.toString())
        }
    }
}
