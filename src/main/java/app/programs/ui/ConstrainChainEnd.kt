/*
 * Constraint block that fills the gap between ref's end and the parent's end, centred vertically
 * in the parent.
 */
package app.programs.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainChainEnd(private val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(ref.end)
            // fillToConstraints bounds the width to that gap instead of letting content size it.
            width = Dimension.fillToConstraints
        }
    }
}
