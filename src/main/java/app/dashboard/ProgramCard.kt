package app.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.velremex.mutti.models.ui.ProgramUI

/** The dashboard row's program card: the programs list's card, reporting its program when tapped. */
@Composable
internal fun ProgramCard(program: ProgramUI, onProgramSelected: (ProgramUI) -> Unit) =
    app.programs.ui.ProgramCard(modifier = Modifier.clickable { onProgramSelected(program) }, programUI = program)
