/*
 * Lays out one program card inside a caller-supplied ConstraintLayout scope. The card has an 86dp
 * image at the start, then a divider, then the description text. All three references are created
 * together so the constraint blocks can refer to each other, whatever order the views are declared
 * in.
 */
package app.programs.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.velremex.mutti.models.ui.ProgramUI
import app.ui.theme.AppTheme
import coil.compose.AsyncImage

@Composable
fun ProgramCardContent(
    constraintScope: ConstraintLayoutScope,
    onClick: () -> Unit,
    program: ProgramUI
) = with(constraintScope) {
    // Clears references and helpers left in this scope by an earlier composition, so each
    // recomposition starts from a clean set before createRefs.
    reset()

    val (img, divider, text) = createRefs()
    AsyncImage(
        model = program.image,
        modifier = Modifier
            .size(86.dp)
            .constrainAs(img, ConstrainToParentEdges),
        contentDescription = null
    )

    // The divider sits after the image's end and stretches to the text's top and bottom, while the
    // text in turn starts at the divider's end.
    Divider(
        color = AppTheme.dividerColor,
        modifier = Modifier
            .padding(horizontal = 18.dp, vertical = 8.dp)
            .fillMaxWidth()
            .constrainAs(divider, ConstrainBetweenRefs(img, text))
    )

    // Width is bounded by ConstrainChainEnd, so descriptions longer than four lines are cut off
    // with an ellipsis.
    Text(
        modifier = Modifier.constrainAs(text, ConstrainChainEnd(divider)),
        text = program.description,
        style = MaterialTheme.typography.body2,
        color = AppTheme.textColor.copy(alpha = 0.9f),
        overflow = TextOverflow.Ellipsis,
        maxLines = 4
    )
}
