/*
 * Builds a LabTest from the view model's user, form state, unit and selected test type, and
 * inserts it through the repository, storing the caller's sent flag as given.
 */
package app.reading

import android.text.TextUtils
import app.labs.model.LabTest
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel
import java.util.Calendar
import java.util.UUID

suspend fun saveReadingCoroutine(id: String, viewModel: ReadingViewModel, sent: Boolean) {
    // An empty id gets a fresh random UUID, so a reading saved without a server id still has a
    // unique key; any nonempty id is kept as passed.
    val labId = if (TextUtils.isEmpty(id)) UUID.randomUUID().toString() else id
    viewModel.testReadingRepository.insertTest(
        LabTest(
            id = labId,
            muttiId = viewModel.userId,
            date = viewModel.mutableFormState.value.date ?: Calendar.getInstance().time,
            result = viewModel.mutableFormState.value.glucoseReading,
            unit = viewModel.unit,
            testType = viewModel.mutableTestType.value.name,
            sent = sent,
            labTestId = viewModel.mutableTestType.value.id,
            createdAt = Calendar.getInstance().time,
            countryCode = viewModel.user?.countryShortName ?: ""
        )
    )
}
