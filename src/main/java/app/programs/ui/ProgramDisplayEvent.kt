/*
 * Display events that observeProgramEffects handles: show one program's details, or dismiss the
 * open sheet.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

sealed class ProgramDisplayEvent {
    data class DisplayProgramDetail(val program: ProgramUI) : ProgramDisplayEvent()
    object DismissSheet : ProgramDisplayEvent()
}
