/*
 * Copies each program the view model emits into the fragment, collecting only while the fragment
 * is at least STARTED.
 */
package lorritia

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LorriTiaFragment.observeProgramData() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel
            .state
            .collectLatest { state ->
                state?.let {
                    // Null states are ignored, so the previous program stays assigned.
                    this@observeProgramData.program = it.program
                }
            }
    }
}
