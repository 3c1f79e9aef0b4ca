package app.ui.bloodpressure

import app.scope.modelScope
import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel
import kotlinx.coroutines.launch

internal suspend fun saveTestReadingsToLocal(
    sent: Boolean,
    viewModel: BloodPressureViewModel,
    savedReadings: List<TestSubmitResponse>,
    unsentJson: String
) {
    if (sent) {
        // Launched in modelScope, so this returns before saving finishes and the save is not
        // cancelled with the caller.
        viewModel.modelScope.launch {
            saveSentTestEntities(savedReadings, viewModel)
        }
    } else {
        // Marks each reading as unsent and updates it locally
        viewModel.readings.map {
            it.sent = false
            // Keeps the request JSON on each unsent reading.
            it.dataNotSent = unsentJson
            viewModel.testReadingRepository.updateTest(it)
        }
    }
}
