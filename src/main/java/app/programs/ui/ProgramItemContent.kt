/*
 * Renders the program at each lazy-list index as a card that, when clicked, passes that same
 * program to onClick; index must lie within programs, or programs[index] throws.
 */
package app.programs.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velremex.mutti.models.ui.ProgramUI

internal class ProgramItemContent(
    private val programs: List<ProgramUI>,
    private val onClick: (ProgramUI) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
         ProgramCard(
            modifier = Modifier.clickable(onClick = ProgramClickAction(onClick, programs[index])),
            programUI = programs[index]
        )
    }
}
