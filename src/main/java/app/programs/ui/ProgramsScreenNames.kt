/*
 * Forwards the programs screen and the effects observer under the names the fragment uses. The
 * fully qualified call is needed because an unqualified ProgramsScreen inside the object would
 * call itself.
 */
package app.programs.ui

import androidx.compose.runtime.Composable
import com.velremex.mutti.ui.fragments.programs.ProgramsFragment
import com.velremex.mutti.ui.fragments.programs.ProgramsViewModel

/** The fragment's names for the programs screen and its effects observer. */
object ProgramsComposables {
    @Composable
    fun ProgramsScreen(viewModel: ProgramsViewModel) = app.programs.ui.ProgramsScreen(viewModel)
}

suspend fun ObserveProgramEffects(fragment: ProgramsFragment) = fragment.observeProgramEffects()
