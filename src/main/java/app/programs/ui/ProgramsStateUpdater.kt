/*
 * Applies a fetched program list to ProgramsViewModel's state. The first featured program becomes
 * `featured`, and everything else becomes `remainder`. For example, [A, B featured, C featured]
 * gives featured B and remainder [A, C].
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.ProgramsViewModel
import kotlinx.coroutines.flow.update

internal class ProgramsStateUpdater(

    private val programs: MutableList<ProgramUI>,

    private val viewModel: ProgramsViewModel
) {
    operator fun invoke(fetched: List<ProgramUI>) {
        // Only the first featured program is pulled out; later featured ones stay in the
        // remainder.
        val lorriTia = fetched.find { program -> program.featured }

        programs.apply {
            // Clearing first stops programs from earlier fetches from piling up.
            clear()
            addAll(fetched)
            if (lorriTia != null) {
                remove(lorriTia)
            }
        }

        // The state receives a copy of the shared list, so refilling the list on a later fetch
        // never alters an already emitted state.
        viewModel.mutableState.update { current ->
            current.copy(featured = lorriTia, remainder = programs.toList())
        }
    }
}
