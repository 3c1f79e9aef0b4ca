/*
 * Picks a program's id as its key for lazy grid items.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

object ProgramIdSelector : (ProgramUI) -> Any {
    override fun invoke(programUI: ProgramUI): Any {
        return programUI.id
    }
}
