/*
 * Constraint block that places a view after firstRef's end and makes it span secondRef's vertical
 * extent.
 */
package app.programs.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenRefs(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(firstRef.end)
            top.linkTo(secondRef.top)
            bottom.linkTo(secondRef.bottom)
            // fillToConstraints makes the height run exactly from secondRef's top to its bottom.
            height = Dimension.fillToConstraints
        }
    }
}
