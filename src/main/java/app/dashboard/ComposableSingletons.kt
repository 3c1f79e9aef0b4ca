/*
 * Top-level composable lambdas for the dashboard, each held as a value so it can be passed
 * wherever content is expected. Most of them draw fixed content: a pharmacy-bag icon, an ID metric
 * with a fixed value, and a store banner layered in a Box. The others delegate to StoreBanner, and
 * to ProgramList with a new state and a click handler.
 */
package app.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pickers.spacerHeight
import app.ui.pickers.spacerWidth
import com.velremex.mutti.R
import app.ui.theme.AppTheme

val bagIconLambda = @Composable {
    Icon(
        painterResource(id = R.drawable.ic_pharmacy_bag), null
    )
}
/**
 * Title and value are literal strings rather than resources, so they never change with locale.
 */
val memberIdLambda = @Composable {
    MetricCell(
        icon = painterResource(id = R.drawable.ic_home_mutti_id),
        title = "Vella ID", value = "9006674"
    )
}

val storeLambda = @Composable {

    // Box draws its children in order, so the image lies beneath the star icon and the text
    // column; each child is placed by its own align modifier.
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(130.dp),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the image to exactly 200 by 100 dp, ignoring its aspect ratio.
        Image(
            painterResource(id = R.drawable.mutti_store),
            null,
            modifier = Modifier
                .size(width = 200.dp, height = 100.dp)
                .align(Alignment.CenterEnd),
            contentScale = ContentScale.FillBounds
        )
        Icon(
            painterResource(id = R.drawable.ic_star), null, tint = AppTheme.textColor,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp)
        )
        Column(
            modifier = Modifier
                .padding(10.dp)
                .align(Alignment.CenterStart)
        ) {
            Text(
                text = stringResource(id = R.string.mutti_store), color = AppTheme.textColor,
                fontSize = 20.sp, fontWeight = FontWeight.Bold
            )
            5.dp.spacerHeight()
            Text(
                text = stringResource(id = R.string.mutti_store_banner_description),
                color = AppTheme.textColor, fontSize = 14.sp
            )
            Row {
                Text(
                    text = stringResource(id = R.string.shop_now), color = AppTheme.textColor,
                    fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
                5.dp.spacerWidth()
                // The top padding moves the arrow down relative to the Shop now label beside it.
                Icon(
                    painterResource(id = R.drawable.ic_arrow_right_rounded),
                    null,
                    tint = AppTheme.textColor,
                    modifier = Modifier.padding(top = 10.dp)
                )
            }
        }
    }
}


/**
 * Renders only the store banner.
 */
val placeholderLambda= @Composable {
    StoreBanner()
}

val programListLambda = @Composable {
    // The state is not remembered, so each composition of this lambda makes a new
    // ProgramListState; ProgramClickLambda ignores clicks.
    ProgramList(state = ProgramListState(), onProgramClick = ProgramClickLambda)
}
