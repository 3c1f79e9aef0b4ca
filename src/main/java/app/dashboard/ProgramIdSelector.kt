package app.dashboard

import com.velremex.mutti.models.ui.ProgramUI

/** Returns the program id. Mirrors `{ it.id }`. */
internal object ProgramIdSelector : (ProgramUI) -> Any? {
    /**
     * Result is widened to Any? to match the (ProgramUI) -> Any? type.
     */
    override fun invoke(program: ProgramUI): Any? = program.id
}
