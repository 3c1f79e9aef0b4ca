/*
 * Collects the view model's display events only while the fragment is at least STARTED, restarting
 * collection each time it returns to that state. A featured program navigates to the LorriTia
 * screen, and any other program opens a details bottom sheet. DismissSheet navigates up.
 */
package app.programs.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velremex.mutti.ui.fragments.programs.ProgramsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun ProgramsFragment.observeProgramEffects() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    // collectLatest cancels handling of an event that is still running when a newer one arrives.
    viewModel.events.collectLatest { event ->
        when (event) {
            is ProgramDisplayEvent.DisplayProgramDetail -> {
                event.program.apply {
                    if (featured) {
                        findNavHost(this@observeProgramEffects)?.navigate(ActionToLorriTia(this))
                    } else {
                        // Without a context, this event is skipped and no sheet is shown.
                        val context = context ?: return@collectLatest
                        val countryCode =
                            prefManager.getPatient()?.countryAlpha2 ?: ""
                        ProgramDetailsSheet(context, this, countryCode).show()
                    }
                }
            }
            is ProgramDisplayEvent.DismissSheet -> {
                findNavHost(this@observeProgramEffects)?.navigateUp()
            }
        }
    }
}
