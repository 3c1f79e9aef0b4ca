/*
 * Reacts to submission results while the fragment is resumed. It shows a loader during submit, and
 * on the final result it hides the loader and opens a dialog. On success the message depends on
 * the returned interpretation, and ReadingExitAction is the dialog's action; on failure a generic
 * error alert appears.
 */
package app.reading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import dialog.MessageDialog
import app.keys.showAlertDialog
import app.ui.bloodpressure.SubmitResult
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment
import com.velremex.mutti.R
import perf.log.CoroutinesModule

class UiStateObserver(private val fragment: ReadingFragment) {
    suspend fun observeUIStateChanges() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A null result, or any other SubmitResult state, does nothing and leaves the loader
            // as it was.
            CoroutinesModule.collectFlow(fragment.viewModel.submitState) { result: SubmitResult? ->
                when (result) {
                    is SubmitResult.Submitting -> {
                        fragment.activityHelper?.showLoading()
                    }
                    is SubmitResult.Success -> {
                        fragment.activityHelper?.hideLoading()
                        // The match compares against localized strings, so the interpretation must
                        // use the current locale's wording; anything unmatched, null included,
                        // falls to the acute message.
                        val successMsg = when (result.interpretation) {
                            fragment.getString(R.string.low) -> fragment.getString(R.string.low_blood_level_msg)
                            fragment.getString(R.string.normal) -> fragment.getString(R.string.normal_blood_level_msg)
                            fragment.getString(R.string.higher) -> fragment.getString(R.string.high_blood_level_msg)
                            else -> fragment.getString(R.string.acute_blood_level_msg)
                        }
                        MessageDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.good_job),
                            successMsg,
                            ReadingExitAction(fragment)
                        ).show()
                    }
                    is SubmitResult.Error -> {
                        fragment.activityHelper?.hideLoading()
                        fragment.requireActivity().showAlertDialog(
                            null,
                            "Error"
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
