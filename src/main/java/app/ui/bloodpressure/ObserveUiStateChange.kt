/*
 * Launches a coroutine that collects the view model's effects while the fragment is resumed and
 * turns them into loading, dialog and alert UI. A submitting effect shows the host's loading
 * indicator. A success hides it and shows a dialog whose message is picked from the
 * interpretation. An error hides it and shows a generic alert. Any other effect is ignored.
 */
package app.ui.bloodpressure

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import perf.log.CoroutinesModule
import app.keys.showAlertDialog
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment
import com.velremex.mutti.R
import dialog.MessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeUiStateChange(fragment: BloodPressureFragment) {
    launch {
        // Collection is cancelled when the fragment drops below RESUMED and restarts each time it
        // resumes, so dialogs only appear while it is on screen.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CoroutinesModule.collectFlow(fragment.viewModel.effects) { state ->
                when (state) {
                    is SubmitResult.Submitting -> {
                        fragment.host?.showLoading()
                    }
                    is SubmitResult.Success -> {
                        fragment.host?.hideLoading()
                        // The interpretation is matched against localized strings. For example,
                        // text equal to R.string.high or R.string.severe yields the high message,
                        // and unmatched text yields R.string.not_alive.
                        val result = when (state.interpretation) {
                            fragment.getString(R.string.low) -> {
                                fragment.getString(R.string.blood_pressure_low)
                            }
                            fragment.getString(R.string.normal) -> {
                                fragment.getString(R.string.blood_pressure_normal)
                            }
                            fragment.getString(R.string.elevated) -> {
                                fragment.getString(R.string.blood_pressure_elevated)
                            }
                            fragment.getString(R.string.high),fragment.getString(R.string.severe) -> {
                                fragment.getString(R.string.blood_pressure_high)
                            }
                            else -> fragment.getString(R.string.not_alive)
                        }

                        // Closing the dialog runs DismissFragmentAction, which navigates up from
                        // this fragment.
                        MessageDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.good_job_tracking_your_blood_pressure),
                            result,
                            DismissFragmentAction(fragment)
                        ).show()
                    }
                    is SubmitResult.Error -> {
                        fragment.host?.hideLoading()
                        fragment.requireActivity().showAlertDialog(null, "Error")
                    }
                    else -> {}
                }
            }
        }
    }
}
