/*
 * Holds an optional featured program and the remaining programs, which default to empty.
 */
package app.programs.ui

import com.velremex.mutti.models.ui.ProgramUI

data class ProgramsState(
    val featured: ProgramUI? = null,
    val remainder: List<ProgramUI> = listOf()
)
