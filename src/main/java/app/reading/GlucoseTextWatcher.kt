/*
 * Sends each finished edit of the reading field to the view model, first as a GlucoseReadingChange
 * event and then as a new interpretation for the fragment's test type and unit.
 */
package app.reading

import android.text.Editable
import android.text.TextWatcher
import app.helpers.interpretReading
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment

class GlucoseTextWatcher(private val fragment: ReadingFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.handleEvent(
            ReadingEvent.GlucoseReadingChange(
                editable.toString()
            )
        )

        val glucoseValue = editable.toString()
        // interpretReading is recomputed on each edit, so interpretation always matches the
        // latest text.
        fragment.viewModel.interpretation = interpretReading(
            fragment.requireContext(),
            fragment.testType?.name.orEmpty(),
            fragment.unit,
            glucoseValue
        )
    }
}
