/*
 * Binds one program to a click callback, giving a no-argument handler for clickable.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

class ProgramClickAction(
    private val onClick: (ProgramUI) -> Unit,
    private val programUI: ProgramUI
) : () -> Unit {
    override fun invoke() {
        onClick(programUI)
    }
}
