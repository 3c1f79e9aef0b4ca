/*
 * Sends the current glucose reading to the server and reflects the outcome in mutableSubmitState.
 * The test date is formatted into apiTestDate, a RequestData is built from the view model's user,
 * test type, form reading, unit and interpretation, and testReadingRepository sends it. SUCCESS
 * and ERROR then save the reading locally through saveReadingCoroutine, flagged sent or unsent,
 * while the other statuses publish an Error carrying the response message.
 */
package app.reading

import androidx.lifecycle.viewModelScope
import network.Status
import app.ui.bloodpressure.SubmitResult
import app.util.DateUtils
import com.velremex.dtt.models.http.RequestData
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel
import java.util.Calendar
import kotlinx.coroutines.launch

suspend fun submitResultCoroutine(viewModel: ReadingViewModel) {
    // A missing form date falls back to now; the formatted value is kept in apiTestDate and sent
    // as testDate.
    val testDate = viewModel.mutableFormState.value.date ?: Calendar.getInstance().time
    viewModel.apiTestDate = DateUtils.formatApiDateTime(testDate)

    val requestData = RequestData(
        muttiId = viewModel.userId,
        labTestId = viewModel.mutableTestType.value.id,
        resultTypeId = 2,
        readingValue = viewModel.mutableFormState.value.glucoseReading,
        readingUnit = viewModel.unit,
        testDate = viewModel.apiTestDate,
        comment = viewModel.interpretation,
        status = "ACTIVE",
        requestingUser = viewModel.userId,
        userId = viewModel.userId,
        countryCode = viewModel.user?.countryShortName ?: ""
    )
    // Submitting is published before the network call, so observers see it until the response sets
    // the final state.
    viewModel.mutableSubmitState.value = SubmitResult.Submitting
    val response = viewModel.testReadingRepository.sendTestResult(requestData)
    when (response.status) {
        Status.SUCCESS -> {
            viewModel.mutableSubmitState.value = SubmitResult.Success(viewModel.interpretation)
            val rid = response.data?.id.toString()
            // The save runs in a separate coroutine on viewModelScope, so this function returns
            // without waiting for the local insert.
            viewModel.viewModelScope.launch {
                saveReadingCoroutine(rid, viewModel, true)
            }
        }

        Status.ERROR -> {
            viewModel.mutableSubmitState.value = SubmitResult.Success(viewModel.interpretation)
            // Keep the reading locally, marked as not sent
            viewModel.viewModelScope.launch {
                // An empty id makes saveReadingCoroutine generate a UUID for the local row.
                saveReadingCoroutine("", viewModel, false)
            }
        }

        Status.LOADING -> {
            viewModel.mutableSubmitState.value = SubmitResult.Error(response.message)
        }

        Status.HANDLED -> viewModel.mutableSubmitState.value = SubmitResult.Error(response.message)
    }
}
