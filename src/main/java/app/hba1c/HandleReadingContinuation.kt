package app.hba1c

import androidx.lifecycle.viewModelScope
import com.velremex.dtt.ui.reading.hba1c.Hba1cViewModel
import java.util.Date
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.DateUtils

// Validates the entered reading and, when it is a number, submits it with the formatted date
class HandleReadingContinuation(
    val viewModel: Hba1cViewModel,
    val reading: String,
    val date: Date
) {
    suspend fun run() {
        val value = reading.toDoubleOrNull()
        // Text like "1.2" gives null. The screen returns to input with a message and nothing is
        // submitted.
        if (value == null) {
            viewModel.mutableState.update {
                Hba1cState.InputState("Invalid reading.")
            }
            return
        }
        val formattedDate = DateUtils.formatApiDateTime(date)
        // Submission runs in viewModelScope, so run returns before it finishes.
        viewModel.viewModelScope.launch {
            viewModel.submitReading(value, formattedDate)
        }
    }
}
