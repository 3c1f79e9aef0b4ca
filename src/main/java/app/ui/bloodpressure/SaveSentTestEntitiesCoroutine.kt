/*
 * Converts the server's submit responses into local test entities marked as sent and saves them in
 * one call. Each entity gets its result unit from the view model's test type.
 */
package app.ui.bloodpressure

import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.models.http.toTestEntity
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel

internal suspend fun saveSentTestEntities(
    savedReadings: List<TestSubmitResponse>,
    viewModel: BloodPressureViewModel
) {
    // Each response's resultUnit must equal the first symbol id of some unit in
    // testType.resultsUnits, or first() throws.
    val sentTests = savedReadings.map {
        val resultUnitId = it.resultUnit
        // Picks the unit whose first symbol matches the response's result unit
        val resultUnit = viewModel.testType.resultsUnits.filter { unit ->
            unit.symbols.first().id == resultUnitId
        }.first()
        it.toTestEntity(
            viewModel.testType.name,
            resultUnit.symbols.first().name,
            resultUnit.name,
            viewModel.testDate,
            viewModel.currentUser?.countryShortName ?: ""
        ).apply { sent = true }
    }.toList()

    viewModel.testReadingRepository.saveTests(sentTests)
}
