/*
 * Builds the welcome screen as one scrollable column: an image, a greeting row, two full-width
 * buttons, and a footer sentence with tappable terms and privacy links. Callers supply three
 * lambdas. Each button calls one of the first two directly, and the footer passes the tapped
 * link's annotated address to the third. The only state held is the scroll position the column
 * remembers.
 */
package app.welcome

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import app.ui.pickers.TextButton
import app.ui.pickers.spacerHeight
import app.ui.pickers.spacerWidth
import com.velremex.mutti.R
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
fun TermsAndPrivacyText(onItemClicked: (String) -> Unit) {
	Column(
		modifier = Modifier.fillMaxWidth(),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		val byUsingThisApp = stringResource(R.string.by_using_this_app_you_agree_to_our)
		val terms = stringResource(R.string.terms)
		val and = stringResource(R.string.and)
		val privacyPolicy = stringResource(R.string.privacy_policy)
		
		val linkStyle = SpanStyle(
			color = AppTheme.linkColor,
			fontWeight = FontWeight.Bold
		)
		// Each link is a string annotation tagged "URL" that spans its styled text, and pop closes
		// it so later text carries no annotation. The terms text is padded with spaces, so those
		// spaces are tappable while the joining word is not.
		val annotatedText = buildAnnotatedString {
			append(byUsingThisApp)
			pushStringAnnotation(tag = "URL", annotation = "https://mymutti.velremex.com/terms")
			withStyle(style = linkStyle) { append(" $terms ") }
			pop()
			append(" $and ")
			pushStringAnnotation(tag = "URL", annotation = "https://mymutti.velremex.com/privacy")
			withStyle(style = linkStyle) { append(privacyPolicy) }
			pop()
		}
		// Font size and centering apply to the whole string; the link spans only add color and
		// bold weight.
		ClickableText(
			text = annotatedText,
			style = TextStyle(
				fontSize = 15.sp,
				textAlign = TextAlign.Center
			),
			onClick = { offset ->
				// Open the link annotated at the tapped character, if any
				annotatedText
					.getStringAnnotations(tag = "URL", start = offset, end = offset)
					.firstOrNull()?.let { annotation ->
						onItemClicked(annotation.item)
					}
			}
		)
	}
}

@Composable
fun WelcomeContent(onNewMutti: () -> Unit, onExistingMember: () -> Unit, onTermsAndPrivacy: (String) -> Unit) {
		// wrapContentHeight sizes the column to its children, and verticalScroll lets them scroll
		// when they are taller than the available space.
		Column(modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.padding(16.dp)
			.verticalScroll(rememberScrollState())
		) {
			// ContentScale.None draws the image at its own size inside the padded area, and the
			// null description leaves it out of accessibility reading.
			Image(
				painter = painterResource(id = R.drawable.ic_check_heartbeat),
				contentDescription = null,
				modifier = Modifier.padding(start = 40.dp, top = 50.dp, end = 40.dp),
				contentScale = ContentScale.None
			)
			spacerHeight(30.dp)
			
			Row {
				Text(text = stringResource(R.string.hello),
				     style = AppTypography.helloStyle(),
				     fontSize = 30.sp)
				spacerWidth(5.dp)
				Image(
					painter = painterResource(id = R.drawable.hand_hello),
					contentDescription = "hand hello",
					modifier = Modifier.size(30.dp)
				)
			}
			Text(
				text = stringResource(R.string.welcome_to_mutti),
				style = AppTypography.Welcome.titleStyle,
				fontSize = 20.sp
			)
			spacerHeight(height = 10.dp)
			TextButton(
				modifier = Modifier.fillMaxWidth(),
				text = stringResource(R.string.im_new_to_mutti),
				onClick = { onNewMutti() },
				contentPadding = PaddingValues(vertical = 12.dp))
			spacerHeight(height = 10.dp)
			// This button uses the container and content colors with a 1 dp border in the content
			// color, which sets it apart from the default-colored button above it.
			TextButton(modifier = Modifier.fillMaxWidth(),
				text = stringResource(R.string.im_an_existing_member),
				onClick = { onExistingMember() },
				backgroundColor = AppTheme.buttonContainer,
				contentColor = AppTheme.buttonContent,
				border = BorderStroke(1.dp, AppTheme.buttonContent),
				contentPadding = PaddingValues(vertical = 12.dp))
			spacerHeight(10.dp)
			// Forwards the annotation string unchanged.
			TermsAndPrivacyText {
				onTermsAndPrivacy(it)
			}
		}
}
