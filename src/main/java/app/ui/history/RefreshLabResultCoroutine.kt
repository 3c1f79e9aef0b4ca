package app.ui.history

import app.ui.state.HistoryState
import com.velremex.dtt.ui.history.HistoryViewModel
import network.Status

suspend fun HistoryViewModel.refreshLabResult() {
    // Emit loading signal
    filterState.value = HistoryState.Loading

    // Fetch new test results
    val apiResult = homeRepository.getLabTestResults(
        "FPG,PPG,HbA1c,Blood Pressure",
        userId,
        1
    )

    when (apiResult.status) {
        Status.SUCCESS -> {
            // Emit an empty message without changing test results
            filterState.value = HistoryState.Message("")
        }
        Status.ERROR -> {
            // Emit error message
            filterState.value = HistoryState.Message(apiResult.message.toString())
        }
        // Other statuses leave Loading set.
        else -> {}
    }
}
