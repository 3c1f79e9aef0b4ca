/*
 * Builds the programs screen from view model state. ProgramsScreen collects that state and passes
 * three things to ProgramsContent: the featured program, the remaining programs, and two callbacks
 * that send events. ProgramsContent keeps no state of its own. It stacks a back title bar, then an
 * optional featured banner with an all-programs heading, then a two-column grid that takes the
 * rest of the height. A click on the banner or on any grid card reaches the same onClick, which
 * ProgramsScreen turns into a ProgramSelected event; the back button sends Dismissed.
 */
package app.programs.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme.AppTheme
import app.ui.modifiers.backgroundImage
import app.ui.modifiers.screenPadding
import app.ui.pickers.BackTitleBar
import app.ui.pickers.spacerHeight
import coil.compose.AsyncImage
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.ProgramsViewModel

/**
 * Featured banner. The card lays its children over each other, so the text column is drawn on top
 * of the background image rather than below it.
 */
@Composable
fun LorriTiaCard(
    modifier: Modifier = Modifier,
    program: ProgramUI
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        elevation = 8.dp
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_featured_bg),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        // End alignment pushes the featured badge to the right edge, while the name below spans
        // the full width.
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.End
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(38.dp))
                    .background(Color.Black.copy(alpha = 0.4f)),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = stringResource(R.string.featured),
                    modifier = Modifier.padding(
                        horizontal = 8.dp, vertical = 4.dp
                    ),
                    color = AppTheme.colors.primary,
                    style = MaterialTheme.typography.body2
                )
            }
            spacerHeight(height = 10.dp)
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = program.shortName,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.onPrimary
                )
            }
        }
    }
}

/**
 * Fixed 140 by 110dp tile. Padding comes after the size, so the content gets 110 by 80dp. The 60dp
 * image and the 4dp spacer take 64dp of that, leaving 16dp of height for the name.
 */
@Composable
fun ProgramCard(
    modifier: Modifier = Modifier,
    programUI: ProgramUI
) {
    Card(
        modifier = modifier.clip(RoundedCornerShape(6.dp)),
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier
                .width(140.dp)
                .height(110.dp)
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                model = programUI.image,
                contentDescription = null,
                modifier = Modifier.size(60.dp),
                contentScale = ContentScale.FillHeight
            )
            spacerHeight(height = 4.dp)
            Text(
                text = programUI.shortName,
                color = AppTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body2
            )
        }
    }
}



/**
 * Lays programs out in two fixed columns with 10dp gaps both ways; an empty list gives an empty
 * grid.
 */
@Composable
fun ProgramGrid(
    modifier: Modifier = Modifier,
    programs:  List<ProgramUI>,
    onClick: (ProgramUI) -> Unit
) {
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(2),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Items are keyed by program id, so a card keeps its place and state when the list
        // reorders. Ids must be unique, because lazy layouts reject duplicate keys. Each key is
        // looked up in the list captured here, so the indexes and this list must match.
        items(
            count = programs.size,
            key = IndexedItemKeySelector(ProgramIdSelector, programs),
            contentType = IndexedContentTypeSelector(NullContentTypeSelector, programs)
        ) { index ->
            val program = programs[index]
            // ProgramClickAction binds this program to onClick, so a tap passes the tapped card's
            // program rather than its index.
            ProgramCard(
                modifier = Modifier.clickable(onClick = ProgramClickAction(onClick, program)),
                programUI = program
            )
        }
    }
}

/**
 * Connects the view model to the stateless content. Each new state value recomposes this screen,
 * and user actions go back as ProgramEvent values.
 */
@Composable
fun ProgramsScreen(
    viewModel: ProgramsViewModel
) {
    val programsUI by viewModel.state.collectAsState()
    ProgramsContent(
        featured = programsUI.featured,
        programs = programsUI.remainder,
        onClick = { viewModel.onEvent(ProgramEvent.ProgramSelected(it)) },
        onBack = { viewModel.onEvent(ProgramEvent.Dismissed) }
    )
}

@Composable
fun ProgramsContent(
    modifier: Modifier = Modifier,
    featured: ProgramUI?,
    programs: List<ProgramUI>,
    onClick: (ProgramUI) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .backgroundImage(R.drawable.ic_background_image)
            .screenPadding()
    ) {
        BackTitleBar(
            title = stringResource(R.string.programs),
            onBackPressed = onBack
        )
        // With no featured program, the banner, its spacers and the all-programs heading are all
        // skipped, leaving only the 22dp spacer above the grid.
        if (featured != null) {
            spacerHeight(height = 20.dp)
            // Uses a plain lambda rather than ProgramClickAction, but calls the same onClick as
            // the grid cards.
            LorriTiaCard(
                modifier = Modifier.clickable { onClick(featured) },
                program = featured
            )
            spacerHeight(height = 20.dp)
            Text(
                text = stringResource(R.string.all_programs),
                style = MaterialTheme.typography.body1.copy(
                    color = AppTheme.colors.primary,
                    fontWeight = FontWeight.Bold
                )
            )

        }
        spacerHeight(height = 22.dp)
        // weight(1f) gives the grid the height left after the bar and header. The lazy grid needs
        // that bounded height to scroll inside the column.
        ProgramGrid(
            modifier = Modifier.weight(1f),
            programs = programs,
            onClick = onClick
        )
    }
}
