package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.ProgramsViewModel
import kotlinx.coroutines.flow.update

internal class FetchProgramsSuspendLambda(

    private val programs: MutableList<ProgramUI>,

    private val viewModel: ProgramsViewModel
) {
    operator fun invoke(it: List<ProgramUI>) {
        // Only the first featured program is pulled out; later featured ones stay in the
        // remainder.
        val lorriTia = it.find { program -> program.featured }

        programs.apply {
            // Clearing first stops programs from earlier fetches from piling up.
            clear()
            addAll(it)
            if (lorriTia != null) {
                remove(lorriTia)
            }
        }

        viewModel.mutableState.update { current ->
            current.copy(featured = lorriTia, remainder = programs.toList())
        }
    }
}
