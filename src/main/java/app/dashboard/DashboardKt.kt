/*
 * Builds the home dashboard screen in Jetpack Compose. DashboardScreen collects the view model's
 * dashboard state and reads the patient's first name and ID, then passes them, together with
 * forwarded navigation callbacks, to DashboardContent. DashboardContent lays everything out in a
 * single vertically scrolling column. Each MetricCell shows an icon, a title and a value, and adds
 * an InfoMenu only when it has info text. Tapping the menu's icon both opens a dropdown with that
 * text and runs the cell's action, which here sends an analytics event.
 */
package app.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.analytics.trackLifetimeSavingsInfoClicked
import app.analytics.trackLoyaltyPointsInfoClicked
import app.analytics.trackWalletBalanceInfoClicked
import app.ui.modifiers.screenBackground
import app.ui.pickers.ButtonHelpers
import app.ui.pickers.LayoutSpacers
import app.ui.theme.AppColors
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramUI
import com.velremex.mutti.ui.fragments.home.DashboardViewModel

/**
 * Dashboard screen. Renders the greeting, the metric cards, the phased
 * payment card, the programs row, the store banner and the pharmacy finder.
 */
@Composable
fun DashboardContent(
    firstName: String = "",
    muttiId: String = "",
    metricState: HomeScreenMetricState,
    onProgramSelected: (ProgramUI) -> Unit = {},
    showAllPrograms: () -> Unit = {},
    openMuttiStore: () -> Unit = {},
    findMuttiPharmacy: () -> Unit = {},
    openSettings: () -> Unit = {},
    analyticsTracker: AnalyticsTracker? = null,
) {
    // Padding is applied before verticalScroll, so the 16dp inset stays fixed around the viewport
    // while the content scrolls inside it. Children of a verticalScroll column are measured with
    // unbounded height, so a vertically scrolling lazy list must not be placed directly in this
    // column; the horizontal LazyRow below is fine.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.hello_user_greetings, firstName),
                color = AppColors.primary,
                style = MaterialTheme.typography.h6,
            )
            LayoutSpacers.fill(this)
            // The settings icon is the only click target in the greeting row, and tapping it calls
            // openSettings.
            Icon(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = null,
                modifier = Modifier.clickable(role = Role.Button, onClick = openSettings),
                tint = AppColors.iconTint,
            )
        }
        LayoutSpacers.vertical(25.dp)

        // Metric cards
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            elevation = 0.dp,
        ) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The ID cell gets no info text or action, so MetricCell's isNotEmpty check
                    // leaves out its info icon. Both cells take weight 1f and split the width the
                    // divider leaves: a 321dp row minus the 1dp divider gives each cell 160dp.
                    MetricCell(
                        Modifier.weight(1f),
                        painterResource(id = R.drawable.ic_home_mutti_id),
                        stringResource(R.string.home_mutti_id),
                        muttiId,
                    )
                    // Sets a fixed 1dp by 35dp vertical separator between the two weighted cells,
                    // so it never stretches with their content.
                    Divider(Modifier.width(1.dp).height(35.dp), color = AppColors.divider)
                    // The trailing lambda becomes the cell's action and runs only when its info
                    // icon is tapped. With the default null analyticsTracker the safe call does
                    // nothing, so the menu still opens but no event is sent.
                    MetricCell(
                        Modifier.weight(1f),
                        painterResource(id = R.drawable.ic_home_lifetime_savings),
                        stringResource(R.string.lifetime_savings),
                        metricState.lifetimeSavings,
                        stringResource(R.string.lifetime_savings_description),
                        { analyticsTracker?.trackLifetimeSavingsInfoClicked() },
                    )
                }
                LayoutSpacers.vertical(5.dp)
                // This horizontal rule between the two metric rows is inset 15dp on each side and
                // framed by 5dp spacers above and below.
                Divider(
                    Modifier.padding(start = 15.dp, end = 15.dp),
                    color = AppColors.divider,
                    thickness = 1.dp,
                )
                LayoutSpacers.vertical(5.dp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The wallet and loyalty cells follow the same pattern as the row above, each
                    // wired to its own tracking call.
                    MetricCell(
                        Modifier.weight(1f),
                        painterResource(id = R.drawable.ic_home_wallet_balance),
                        stringResource(R.string.wallet_balance),
                        metricState.walletBalance,
                        stringResource(R.string.wallet_balance_description),
                        { analyticsTracker?.trackWalletBalanceInfoClicked() },
                    )
                    Divider(Modifier.width(1.dp).height(35.dp), color = AppColors.divider)
                    MetricCell(
                        Modifier.weight(1f),
                        painterResource(id = R.drawable.ic_home_loyalty_points),
                        stringResource(R.string.loyalty_points),
                        metricState.loyaltyPoints,
                        stringResource(R.string.loyalty_points_description),
                        { analyticsTracker?.trackLoyaltyPointsInfoClicked() },
                    )
                }
            }
        }

        // Phased payment card, only for an active policy
        val phasedPayment = metricState.phasedPayment
        // The card needs both a non-null phased payment and an active account. A present but
        // inactive policy shows nothing here, not even the 10dp spacer.
        if (phasedPayment != null && phasedPayment.account.isActive) {
            LayoutSpacers.vertical(10.dp)
            Card(
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color.White,
                border = BorderStroke(1.dp, AppColors.cardBorder),
                elevation = 0.dp,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painter = painterResource(id = R.drawable.ic_phased_payment), contentDescription = null)
                    LayoutSpacers.horizontal(10.dp)
                    Column {
                        Text(
                            stringResource(R.string.heal_new_pay_later),
                            color = AppColors.highlight,
                            fontSize = 13.sp,
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Reads the phased payment from the state again and composes the
                            // policy type and balance only when it is non-null.
                            val policy = metricState.phasedPayment
                            if (policy != null) {
                                // The policy type is turned into a string with toString before
                                // formatting. The balance is passed straight in as a format
                                // argument, so its type must match the placeholder in the balance
                                // string resource.
                                Text(
                                    stringResource(R.string.policy_type, policy.policyType.toString()),
                                    fontSize = 14.sp,
                                )
                                LayoutSpacers.horizontal(50.dp)
                                Text(
                                    stringResource(R.string.balance, policy.account.balance),
                                    fontSize = 14.sp,
                                )
                            }
                        }
                    }
                }
            }
        }
        LayoutSpacers.vertical(20.dp)

        // Programs
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.programs),
                fontSize = 18.sp,
                style = MaterialTheme.typography.h6,
            )
            LayoutSpacers.fill(this)
            // "Discover all" calls showAllPrograms and does not depend on how many programs the
            // row below holds.
            Text(
                stringResource(R.string.discover_all),
                modifier = Modifier.clickable(role = Role.Button, onClick = showAllPrograms),
                color = AppColors.accent,
                fontSize = 14.sp,
                style = MaterialTheme.typography.h6,
            )
        }
        LayoutSpacers.vertical(10.dp)
        // Each program is keyed by its id, so item state follows the program when the list changes
        // order. Compose lazy lists throw at runtime if two items share a key, so ids in
        // metricState.programs must be unique. An empty list renders an empty row with the
        // surrounding spacers still in place.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(metricState.programs, key = { it.id }) { program ->
                ProgramCard(program, onProgramSelected)
            }
        }
        LayoutSpacers.vertical(25.dp)

        // Store banner
        StoreBanner(Modifier.clickable(role = Role.Button, onClick = openMuttiStore))
        LayoutSpacers.vertical(15.dp)

        // Pharmacy finder
        ButtonHelpers.ActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.find_a_mutti_pharmacy),
            onClick = { findMuttiPharmacy() },
            backgroundColor = AppColors.buttonBackground,
            contentColor = AppColors.primary,
            contentPadding = PaddingValues(vertical = 10.dp),
            border = BorderStroke(1.dp, AppColors.primary),
            leadingIcon = {
                Icon(painter = painterResource(id = R.drawable.ic_location), contentDescription = null)
            },
        )
    }
}

@Composable
fun DashboardScreen(
    viewModel: DashboardViewModel,
    analyticsTracker: AnalyticsTracker,
    onProgramSelected: (ProgramUI) -> Unit,
    showAllPrograms: () -> Unit,
    openMuttiStore: () -> Unit,
    findMuttiPharmacy: () -> Unit,
    openSettings: () -> Unit,
) {
    // collectAsState with no initial value reads the StateFlow's current value, so the first frame
    // already has state. Every later emission recomposes DashboardContent.
    val state by viewModel.dashboardState.collectAsState()
    // When the view model has no patient, both the name and the ID fall back to empty strings. The
    // greeting is then formatted with an empty name and the ID cell shows a blank value.
    val firstName = viewModel.patient?.firstName ?: ""
    val muttiId = viewModel.patient?.muttiId ?: ""
    // Each callback is forwarded through a new lambda that just calls the screen's own parameter,
    // and the non-null tracker is passed on.
    DashboardContent(
        firstName = firstName,
        muttiId = muttiId,
        metricState = state,
        onProgramSelected = { onProgramSelected(it) },
        showAllPrograms = { showAllPrograms() },
        openMuttiStore = { openMuttiStore() },
        findMuttiPharmacy = { findMuttiPharmacy() },
        openSettings = { openSettings() },
        analyticsTracker = analyticsTracker,
    )
}

@Composable
fun StoreBanner(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so any click or padding the caller
    // supplies covers the full-width card.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = AppColors.accent,
    ) {
        Image(painter = painterResource(id = R.drawable.mutti_store_banner), contentDescription = null)
    }
}


@Composable
fun InfoMenu(text: String = "", action: () -> Unit = {}) {
    // remember keeps a separate open flag for each InfoMenu in the composition. It starts false
    // and is set back to false only by onDismissRequest.
    var showInfo by remember { mutableStateOf(false) }
    Box {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.clickable {
                // Opening the menu and calling action happen together in one tap. Each tap on the
                // icon therefore both shows the text and triggers one tracking call in the
                // dashboard.
                showInfo = true
                action()
            },
            tint = AppColors.infoIcon,
        )
        // Wrapping the icon and the menu in a Box anchors the dropdown to the icon's position.
        DropdownMenu(
            expanded = showInfo,
            onDismissRequest = { showInfo = false },
            modifier = Modifier.background(AppColors.menuBackground, RectangleShape),
        ) {
            // The single item's onClick is empty, so tapping the text neither runs anything nor
            // closes the menu. Only a dismiss request, such as an outside tap or back press, hides
            // it.
            DropdownMenuItem(onClick = {}) {
                Text(text = text)
            }
        }
    }
}

@Composable
fun MetricCell(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String = "",
    value: String = "",
    infoText: String = "",
    action: () -> Unit = {}
) {
    // The 10dp padding is chained after the caller's modifier, so inside a weighted Row it is
    // taken from the cell's allotted width rather than added to it.
    Row(modifier.padding(10.dp)) {
        Image(painter = icon, contentDescription = null)
        LayoutSpacers.horizontal(10.dp)
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, style = MaterialTheme.typography.caption)
                // An empty infoText, the default, skips both the 5dp spacer and the info icon,
                // leaving the title on its own.
                if (infoText.isNotEmpty()) {
                    LayoutSpacers.horizontal(5.dp)
                    InfoMenu(infoText, action)
                }
            }
            // The value text has a fixed style rather than a theme typography style, so theme
            // changes do not alter it.
            Text(
                value,
                style = TextStyle(color = AppColors.secondaryText, fontSize = 15.sp, fontWeight = FontWeight.Bold),
            )
        }
    }
}
