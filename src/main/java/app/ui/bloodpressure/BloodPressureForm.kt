/*
 * Holds the blood pressure form's typed state and wires it in both directions. The two watchers
 * forward every edit to the fragment's view model as an input-change event. observeEventChanges
 * redraws the field errors and the Continue button from each new uiState. saveSubmitResult passes
 * a submit outcome to saveTestReadings, with empty values in place of a missing JSON string or
 * server list.
 */
package app.ui.bloodpressure

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.update.NavControllerHelper
import app.util.pressureInRange
import com.velremex.dtt.models.http.TestSubmitResponse
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel
import com.velremex.mutti.R
import java.util.Date

/** The blood pressure form as typed: both pressures as raw text, and the picked date. */
data class BloodPressureDataState(
    val systolic: String = "",
    val diastolic: String = "",
    val date: Date? = null
)

/** Sends each systolic edit to the view model. */
class SystolicTextWatcher(private val fragment: BloodPressureFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Only afterTextChanged reports, so the view model gets the complete text after every change,
     * untrimmed.
     */
    override fun afterTextChanged(s: Editable?) =
        fragment.viewModel.handleEvent(BloodPressureInputChange.SystolicChange(s.toString()))
}

/** Sends each diastolic edit to the view model. */
class DiastolicTextWatcher(private val fragment: BloodPressureFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) =
        fragment.viewModel.handleEvent(BloodPressureInputChange.DiastolicChange(s.toString()))
}

/**
 * Field checks while the screen is resumed: a filled field outside its range shows the
 * out-of-range error, and Continue is enabled only when both pressures are in range.
 */
suspend fun BloodPressureViewModel.observeEventChanges(fragment: BloodPressureFragment) {
    // repeatOnLifecycle suspends until the fragment is destroyed. It restarts collection on each
    // resume and cancels it below resumed, so the calling coroutine does not return while the
    // screen lives.
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        uiState.collect { state ->
            val binding = fragment.binding
            val systolicOk = pressureInRange(state.systolic, systolic = true)
            val diastolicOk = pressureInRange(state.diastolic, systolic = false)
            // An empty field shows no error even though pressureInRange rejects it, so a fresh
            // form is not marked as wrong. Continue still stays disabled. Example: systolic "120"
            // with diastolic "" shows no errors, and Continue is off.
            NavControllerHelper.setInputError(binding.etSystolic,
                if (state.systolic.isEmpty() || systolicOk) null else fragment.getString(R.string.out_of_range_value))
            NavControllerHelper.setInputError(binding.etDiastolic,
                if (state.diastolic.isEmpty() || diastolicOk) null else fragment.getString(R.string.out_of_range_value))
            binding.mContinue.isEnabled = systolicOk && diastolicOk
        }
    }
}

/** After a submit: a sent reading stores the server's rows; an unsent one keeps [json] to resend. */
fun BloodPressureViewModel.saveSubmitResult(sent: Boolean, json: String?, data: List<TestSubmitResponse>? = null) =
    saveTestReadings(sent, json.orEmpty(), data.orEmpty())
