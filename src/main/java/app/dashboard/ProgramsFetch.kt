package app.dashboard

import com.velremex.mutti.ui.fragments.home.DashboardViewModel

/** Fetches the programs list and writes the featured-first ordering to the shared metric state. */
internal class ProgramsFetch(
    private val viewModel: DashboardViewModel
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes; each emission replaces the stored list, stably sorted
        // featured first.
        viewModel.getProgramsUseCase(refresh = false)
            .collect { programs ->
                val sortedPrograms = programs.sortedWith(FeaturedComparator())
                viewModel.savedStateHandle["PROGRAMS_STATE"] = sortedPrograms
            }
    }
}
