/*
 * Looks up the test type for the given key through the view model's repository and stores it in
 * mutableTestType, keeping the current value when the lookup returns null.
 */
package app.reading

import com.velremex.dtt.models.db.toTestType
import com.velremex.dtt.models.http.TestType
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingViewModel

suspend fun fetchTestTypeCoroutine(viewModel: ReadingViewModel, testType: String) {
    val testTypeValue =
        viewModel.testReadingRepository.getTestType(testType)?.toTestType() ?: viewModel.mutableTestType.value
    viewModel.mutableTestType.value = testTypeValue
}
