/*
 * Renders the HbA1c flow by switching on the view model's collected state: the entry screen while
 * input is expected, a loading view in between, and a result screen once a reading has succeeded.
 * Continue taps are logged to analytics before being handed to the view model as a ContinueClicked
 * action. Done on the result screen sends Dismissed.
 */
package app.hba1c

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.analytics.AnalyticsTracker
import app.ui.loading.LoadingContent
import app.ui.theme.AppColors
import app.update.NavControllerHelper
import com.velremex.dtt.ui.reading.hba1c.Hba1cViewModel
import com.velremex.mutti.R

// -----------------------------
// Presentation Layer (Compose UI)
// -----------------------------
@Composable
fun Hba1cContent(
    viewModel: Hba1cViewModel,
    analyticsTracker: AnalyticsTracker,
    onBackClicked: () -> Unit
) {
    val state by viewModel.state.collectAsState()
    when (state) {
        is Hba1cState.InputState -> {
            Hba1cScreen(
                onBackClicked = onBackClicked,
                onContinueClicked = { reading, date ->
                    NavControllerHelper.trackEvent(
                        analyticsTracker,
                        "HbA1c reading continue"
                    )
                    viewModel.handleAction(Hba1cEffect.ContinueClicked(reading, date))
                }
            )
        }
        is Hba1cState.Loading -> {
            LoadingContent()
        }
        is Hba1cState.SuccessState -> {
            // The delegated state property can't be smart cast, so the subtype is cast explicitly
            // here.
            val reading = (state as Hba1cState.SuccessState).reading
            // Picks the message array and colour from the reading. 7.2 gives high, exactly 7 or
            // 6.8 gives moderate, and 6.4 gives normal. High and moderate use the same colour.
            val (messageArrayRes, highlightColor) = when {
                reading > 7 -> R.array.hba1c_high to AppColors.highReading
                reading >= 6.5 -> R.array.hba1c_moderate to AppColors.highReading
                else -> R.array.hba1c_normal to AppColors.normalReading
            }

            val string = buildAnnotatedString {
                val array = stringArrayResource(id = messageArrayRes)
                // The array needs at least three entries. Only the second entry is coloured, and
                // each part is prefixed with a space.
                append(" " + array[0])

                withStyle(style = SpanStyle(color = highlightColor)) {
                    append(" " + array[1])
                }
                append(" " + array[2])
            }
            CongratsScreen(
                message = string,
                onDoneClicked = {
                    viewModel.handleAction(Hba1cEffect.Dismissed)
                }
            )
        }
    }
}
