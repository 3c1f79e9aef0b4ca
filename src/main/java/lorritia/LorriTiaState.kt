/*
 * Holds one ProgramUI as an immutable, value-compared state snapshot.
 */
package lorritia

import com.velremex.mutti.models.ui.ProgramUI

data class LorriTiaState(
    val program: ProgramUI
)
