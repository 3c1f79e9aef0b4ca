/*
 * Program click handler that ignores the clicked program.
 */
package app.dashboard

import com.velremex.mutti.models.ui.ProgramUI

val ProgramClickLambda: (ProgramUI) -> Unit = {}
