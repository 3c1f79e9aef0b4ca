/*
 * Renders the featured program page in Compose and forwards its button taps to the view model.
 * LorriTiaScreen reads the program from the view model's state and the application status from its
 * application flow, then hands both to the stateless LorriTiaContent along with three callbacks.
 * Each callback wraps one LorriTiaAction and passes it to handleAction, so the content itself
 * holds no view model reference and can be shown with plain values. The content stacks a banner
 * image under a scrolling column of title, description, benefits and two buttons.
 */
package lorritia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramApplicationStatusUI
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.programs.featured.LorriTiaViewModel
import coil.compose.AsyncImage
import app.ui.theme.AppTheme
import app.ui.modifiers.screenContainer
import app.ui.modifiers.screenContent

@Composable
fun LorriTiaScreen(viewModel: LorriTiaViewModel) {
    // Until the state holds a value, the early return composes nothing at all; once a value
    // arrives the screen recomposes and renders it.
    val programDetails = viewModel.state.collectAsState().value ?: return

    // A default-built status is used until the flow first emits, so the content always receives a
    // non-null value.
    val applicationStatus = viewModel.applicationFlow.collectAsState(
        ProgramApplicationStatusUI()
    ).value

    // Only the program part of the state is passed down, and each of the three lambdas sends a
    // single action object.
    LorriTiaContent(
        applicationStatus = applicationStatus,
        program = programDetails.program,
        onBack = { viewModel.handleAction(LorriTiaAction.Back) },
        onCallForDetails = { viewModel.handleAction(LorriTiaAction.CallForDetails) },
        onApplyToProgram = { viewModel.handleAction(LorriTiaAction.ApplyToProgram) },
    )

}

@Composable
fun LorriTiaContent(
    modifier: Modifier = Modifier,
    applicationStatus: ProgramApplicationStatusUI,
    program: ProgramUI,
    onBack: () -> Unit,
    onCallForDetails: () -> Unit,
    onApplyToProgram: () -> Unit,
) {

    // Box draws its children in order, so the Column declared after the AsyncImage is layered on
    // top of it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .screenContainer()
    ) {
        // The banner lies behind the scrolling content
        AsyncImage(
            model = program.featureBannerImage,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        )

        // rememberScrollState keeps the scroll offset across recompositions, so state or status
        // updates do not jump the page back to the top.
        Column(
            modifier = Modifier
                .screenContent()
                .verticalScroll(
                    rememberScrollState()
                )
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only the arrow image handles taps; the Back label next to it is not clickable.
                // The 5 dp top padding shifts the arrow relative to the label inside the
                // vertically centered row.
                Image(painterResource(R.drawable.arrow_back),
                    contentDescription = null,
                    Modifier
                        .padding(top = 5.dp)
                        .clickable { onBack() })
                Spacer(Modifier.width(14.dp))
                Text(
                    text = stringResource(R.string.back),
                    style = MaterialTheme.typography.body1.copy(
                        color = AppTheme.navigationTextColor,
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp
                    )
                )
            }


            Spacer(Modifier.height(12.dp))
            Text(
                program.shortName,
                style = MaterialTheme.typography.h4.copy(
                    color = AppTheme.accentColor,
                    fontWeight = FontWeight.Bold,
                ),
            )

            Spacer(modifier = Modifier.height(2.dp))

            // A short 84 dp accent rule under the title, with the 15 dp vertical padding adding
            // space above and below it on top of the 2 dp spacer.
            Divider(
                modifier = Modifier
                    .padding(vertical = 15.dp)
                    .width(84.dp),
                color = AppTheme.accentColor,
                thickness = 2.dp
            )
            Text(
                program.featuredDescription,
                color = Color.Black,
                style = MaterialTheme.typography.body2,
            )

            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.benefits),
                color = Color.Black,
                style = MaterialTheme.typography.body1.copy(
                    fontWeight = FontWeight.Bold,
                )
            )

            Spacer(Modifier.height(8.dp))
            // One style is shared by the bullet and the text of every benefit, and a restLine of 0
            // sp gives wrapped lines no extra indent.
            val paragraphStyle = ParagraphStyle(textIndent = TextIndent(restLine = 0.sp))
            for (benefit in program.benefits) {
                // Bullet and benefit are separate Texts in a Row, so a long benefit wraps within
                // its own column and stays to the right of the bullet instead of flowing under it.
                // An empty benefits list leaves only the heading.
                Row {
                    Text(buildAnnotatedString {
                        withStyle(paragraphStyle) {
                            // A bullet followed by two tab characters sets the gap between the
                            // marker and the benefit text.
                            append('\u2022')
                            append("\t\t")
                        }
                    },
                        style = MaterialTheme.typography.body2,
                    )
                    Text(
                        buildAnnotatedString { withStyle(paragraphStyle) { append(benefit) } },
                        style = MaterialTheme.typography.body2,
                    )
                }
            }

            Spacer(Modifier.height(22.dp))
            // Dials the contact number of the patient's country.
            TextButton(
                onClick = onCallForDetails,
                contentPadding = PaddingValues(15.dp, 12.dp, 15.dp, 12.dp)
            ) {
                Text(stringResource(R.string.call_for_more_details))
            }
            // Creates the application and opens the registration form.
            androidx.compose.material.Button(
                onClick = onApplyToProgram,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(15.dp, 12.dp, 15.dp, 12.dp)
            ) {
                Text(stringResource(R.string.apply_to_program))
            }
        }

    }
}
