/*
 * Returns a lazy-list item lambda that takes an index, which must lie within programs, and renders
 * that program as a clickable card.
 */
package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.programs.ui.ProgramCard
import com.velremex.mutti.models.ui.ProgramUI

/**
 * Renders the program card at each index and wires clicks to [onProgramClick].
 */
internal fun ProgramItemsContent(
    programs: List<ProgramUI>,
    onProgramClick: (ProgramUI) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val program = programs[index]
    ProgramCard(
        modifier = Modifier.clickable {
            // Reports the program that was resolved for this index when the item was composed.
            onProgramClick(program)
        },
        programUI = program
    )
}
