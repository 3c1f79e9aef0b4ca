/*
 * Events stating that a program was selected or that a dismissal occurred.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

sealed class ProgramEvent {
    data class ProgramSelected(val program: ProgramUI) : ProgramEvent()
    object Dismissed : ProgramEvent()
}
