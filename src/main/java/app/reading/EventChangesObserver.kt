/*
 * Watches the form state while the fragment is resumed and keeps the reading field's error and the
 * submit button in step with the entered text. Each emitted BloodGlucoseDataState is checked
 * against the valid range for the fragment's unit. The result sets or clears the field error, and
 * it enables or disables submit.
 */
package app.reading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.update.NavControllerHelper
import com.velremex.core.utils.ValidationUtil
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment
import com.velremex.mutti.R
import perf.log.CoroutinesModule

class EventChangesObserver(private val fragment: ReadingFragment) {
    suspend fun observeEventChanges() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CoroutinesModule.collectFlow(fragment.viewModel.formState) { event: BloodGlucoseDataState ->
                val readingEntered = event.glucoseReading
                val enable = (readingEntered.isNotEmpty()) &&
                        ValidationUtil.validateGlucoseLevelRange(
                            fragment.requireContext(), fragment.unit, readingEntered
                        )
                // Empty text leaves any existing error untouched but still disables submit.
                if (!enable && (readingEntered.isNotEmpty())) {
                    NavControllerHelper.setInputError(fragment.binding!!.etReading, fragment.getString(R.string.out_of_range_value))
                } else if (readingEntered.isNotEmpty()) {
                    NavControllerHelper.setInputError(fragment.binding!!.etReading, null)
                }
                fragment.binding!!.submitButton.isEnabled = enable
            }
        }
    }
}
