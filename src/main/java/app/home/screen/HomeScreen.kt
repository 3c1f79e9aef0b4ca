/*
 * Builds the home screen: a title, a horizontal strip of recent results, a row of category chips
 * and a card of readings for the chosen category. HomeScreen collects HomeViewModel state and
 * passes plain lists to HomeScreenView. A chip choice goes from ChipGroup through setTextCoroutine
 * to onCategorySelected, where HomeScreen stops the previous loader and starts one for the new
 * category. HomeScreenView keeps the chosen category in a state holder. ReadingsSection reads that
 * holder to pick its header, button label and animation key, and to pass the category to the
 * view-all and new-reading callbacks.
 */
package app.home.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.cancelChildren
import app.ui.history.TestDisplayData
import app.ui.modifiers.screenContainer
import app.ui.pickers.TextButton
import app.ui.pickers.spacerHeight
import app.ui.pickers.spacerWeight
import app.ui.pickers.spacerWidth
import app.ui.theme.AppColors
import com.velremex.dtt.ui.home.HomeViewModel
import com.velremex.mutti.R
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

/**
 * Draws one chip. When selected it has a primary fill with surface-coloured content, and the
 * reverse when not. A toggle reports the chip's name and ignores the new boolean, so tapping an
 * already selected chip still reports that name.
 */
@Composable
fun ChipItem(
    chip: Pair<String, Painter> = Pair("Glucose", painterResource(R.drawable.ic_blood_drop)),
    selected: Boolean = true,
    onClick: (String) -> Unit = {}
) {
    Card(
        modifier = Modifier.padding(end = 5.dp),
        shape = RoundedCornerShape(25),
        backgroundColor = if (selected) AppColors.primary else AppColors.surface,
        border = BorderStroke(1.dp, AppColors.primary)
    ) {
        // Content colour is the opposite of the card fill, so the icon and text stay visible in
        // both states.
        val contentColor = if (selected) AppColors.surface else AppColors.primary
        Row(
            modifier = Modifier
                .padding(10.dp)
                .toggleable(value = selected, onValueChange = { onClick(chip.first) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = chip.second,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = contentColor
            )
            spacerWidth(5f)
            Text(
                text = chip.first,
                style = MaterialTheme.typography.body1.copy(color = contentColor, fontSize = 16.sp)
            )
        }
    }
}

/**
 * A horizontally scrolling group that allows one selection, tracked by chip name. It starts on the
 * first entry, so an empty itemsList throws at itemsList[0]. rememberSaveable keeps the choice
 * across configuration changes.
 */
@Composable
fun ChipGroup(
    itemsList: List<Pair<String, Painter>>,
    onChipClick: (String) -> Unit = {}
) {
    val selectedChip = rememberSaveable { mutableStateOf(itemsList[0].first) }

    // Report the initially selected chip once
    LaunchedEffect(key1 = true) {
        // The constant key means this runs only when the group first enters composition. After a
        // restore it reports the saved name, not the first entry. On a first visit to
        // HomeScreenView it reports "Blood Glucose".
        onChipClick(selectedChip.value)
    }

    LazyRow {
        // Selection is compared by name, so two entries with the same name would both draw as
        // selected.
        items(itemsList) {
            ChipItem(
                chip = it,
                selected = selectedChip.value == it.first,
                onClick = { chipName ->
                    selectedChip.value = chipName
                    onChipClick(chipName)
                }
            )
        }
    }
}

/**
 * Connects the view model to the stateless view and owns the scope in which category loaders run.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onNewReadingsClick: (String) -> Unit,
    onViewAll: (String) -> Unit
) {

    // collectAsState recomposes on each new state, and both lists below are read from that same
    // snapshot.
    val state = viewModel.state.collectAsState()
    val recentTestResults = state.value.recentDataDisplay
    val testDisplayData = state.value.testDisplayData
    // Runs the chosen category's loader; choosing another or leaving the screen stops it.
    val loaderScope = rememberCoroutineScope()

    HomeScreenView(
        recentTestResults,
        testDisplayData,
        onCategorySelected = { category ->
            loaderScope.coroutineContext.cancelChildren()
            loaderScope.launch {
                // Cancelling first leaves at most one loader from this scope running. Switching
                // quickly from HbA1c to Blood Pressure cancels the HbA1c loader before the Blood
                // Pressure one starts.
                TestByCategoryLoader(category, viewModel)()
            }
        },
        onNewReadingsClick,
        onViewAll
    )
}

/**
 * Draws the screen from the lists it is given and holds only the chosen category.
 */
@Composable
fun HomeScreenView(
    recentTestResults: List<TestDisplayData?>,
    testDisplayData: List<TestDisplayData?>,
    onCategorySelected: suspend (String) -> Unit = {},
    onNewReadingsClick: (String) -> Unit = {},
    onViewAll: (String) -> Unit
) {

    val scope = rememberCoroutineScope()
    // Starts empty and uses remember, not rememberSaveable, so it is empty again after recreation
    // until ChipGroup's first report arrives. While empty, ReadingsSection shows an empty button
    // label.
    val selectedCategory = remember { mutableStateOf("") }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenContainer()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.health_diary),
            color = AppColors.onSurface,
            style = MaterialTheme.typography.h6
        )
        spacerHeight(10f)
        RecentTestResults(recentTestResults)
        spacerHeight(10f)
        Text(
            text = stringResource(R.string.medical_readings),
            color = AppColors.onSurface,
            fontSize = 20.sp,
            style = MaterialTheme.typography.h6
        )
        spacerHeight(10f)
        // These names must match the when branches in ReadingsSection exactly, or the new-reading
        // button gets an empty label.
        ChipGroup(
            listOf(
                Pair("Blood Glucose", painterResource(R.drawable.ic_blood_drop)),
                Pair("HbA1c", painterResource(R.drawable.ic_syringe_grey)),
                Pair("Blood Pressure", painterResource(R.drawable.ic_heart_line))
            ), onChipClick = { value ->
                scope.launch {
                    // Launched in a coroutine because ChipGroup's callback is a plain function
                    // while onCategorySelected is suspending. setTextCoroutine receives the same
                    // holder that ReadingsSection reads.
                    setTextCoroutine(onCategorySelected, value, selectedCategory)
                }
            }
        )
        spacerHeight(15f)
        ReadingsSection(
            list = testDisplayData, selectedState = selectedCategory, onNewReadingsClick,
            onViewAll
        )
    }
}

/**
 * Shows the header, the animated list and the new-reading button for the category in
 * selectedState. When no holder is passed, the default creates a local one that starts empty.
 */
@Composable
fun ReadingsSection(
    list: List<TestDisplayData?> = listOf(),
    selectedState: MutableState<String> = remember { mutableStateOf("") },
    onNewReadingsClick: (String) -> Unit,
    onViewAll: (String) -> Unit
) {
    val selected = selectedState.value
    // Any other value, including the initial empty string, gives an empty label.
    val buttonText = when (selected) {
        "Blood Glucose" -> stringResource(R.string.new_glucose_test_reading)
        "HbA1c" -> stringResource(R.string.new_hba1c_reading)
        "Blood Pressure" -> stringResource(R.string.new_blood_test_reading)
        else -> ""
    }
    Card(
        shape = RoundedCornerShape(13),
        backgroundColor = AppColors.surface
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            Column(modifier = Modifier.padding(20.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // StringUtils.capitalize upper-cases only the first character, so "Blood
                    // Glucose" stays as it is and an empty selection leaves only the readings
                    // word.
                    Text(text = "${(StringUtils.capitalize(selected))} ${stringResource(R.string.readings)}")
                    spacerWeight()
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.view_all),
                            modifier = Modifier.clickable { onViewAll(selectedState.value) },
                            color = AppColors.link
                        )
                        spacerWidth(4f)
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = null,
                            tint = AppColors.link
                        )
                    }
                }
                spacerHeight(10f)
                // Only the category is the animation key. Changing the category animates, but a
                // new list for the same category replaces the content without a transition.
                AnimatedContent(targetState = selectedState.value, label = "") {
                    // Null entries are dropped. The returned content is called with this
                    // AnimatedContent scope and the target category.
                    AnimatedTestListContent(items = list.filterNotNull())(this, it)
                }
            }
            Divider()
            // The button passes the current category to onNewReadingsClick. Its label comes from
            // buttonText, chosen above.
            TextButton(
                modifier = Modifier.fillMaxWidth(1f).padding(20.dp),
                text = buttonText,
                onClick = { onNewReadingsClick(selectedState.value) },
                contentPadding = PaddingValues(15.dp),
                icon = {}
            )
        }
    }
}


/**
 * One row with a title, an optional note badge and a value on the left, and a status image at the
 * far end.
 */
@Composable
fun TestResultItem(
    modifier: Modifier = Modifier,
    title: String = "",
    value: String = "",
    note: String = "",
    icon: ImageVector = ImageVector.vectorResource(id = R.drawable.ic_health_status_normal)
) {

    Row(
        modifier = modifier.padding(top = 10.dp, bottom = 10.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.body1.copy(color = AppColors.titleText, fontSize = 18.sp)
                )

                // With an empty note the badge and its gap are both left out, so the title stands
                // alone.
                if (note.isNotEmpty()) {
                    spacerWidth(5f)
                    Text(
                        text = note,
                        modifier = Modifier
                            .background(AppColors.noteBackground, RoundedCornerShape(10.dp))
                            .padding(5.dp),
                        fontSize = 12.sp
                    )
                }
            }

            Text(
                text = value,
                style = MaterialTheme.typography.subtitle1.copy(color = AppColors.onSurface, fontSize = 13.sp)
            )
        }
        // The weighted spacer pushes the status image to the row's end.
        spacerWeight()
        Image(imageVector = icon, contentDescription = null)
    }
}

/**
 * Must be composable because it compares against localized strings from stringResource, so value
 * must be text in the same locale. "low" gives the lower icon and "normal" gives the normal icon.
 * The listed words give the high icon, and so does any unmatched value, including an empty string.
 */
@Composable
fun statusIconFor(value: String): ImageVector {
    return when {
        value == stringResource(R.string.low) -> ImageVector.vectorResource(R.drawable.ic_health_status_lower_large)
        value == stringResource(R.string.normal) -> ImageVector.vectorResource(R.drawable.ic_health_status_normal_large)
        value == stringResource(R.string.higher) || value == stringResource(R.string.high) || value == stringResource(
            R.string.acute
        ) || value == stringResource(R.string.severe) || value == stringResource(R.string.elevated) ||
                value == stringResource(R.string.ghost)
        -> ImageVector.vectorResource(R.drawable.ic_health_status_high_large)

        else -> ImageVector.vectorResource(R.drawable.ic_health_status_high_large)
    }
}

/**
 * A card with an icon, a name, a large result with its unit, and a label below.
 */
@Composable
fun ReadingDetailCard(
    icon: ImageVector,
    name: String,
    result: String,
    unit: String,
    label: String = "",
    interpretation: ImageVector,
) {

    Card(
        modifier = Modifier.fillMaxWidth(1f).width(240.dp).padding(end = 5.dp),
        shape = RoundedCornerShape(13),
        backgroundColor = AppColors.surface
    ) {
        Column(modifier = Modifier.padding(13.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(imageVector = icon, contentDescription = null)
                spacerWeight()
                // Only the exact string "0" hides the interpretation image. "0.0" or an empty
                // result still shows it.
                if (result != "0") {
                    Image(imageVector = interpretation, contentDescription = null)
                }
            }
            Text(
                text = name,
                style = MaterialTheme.typography.body1.copy(color = AppColors.onSurface, fontSize = 18.sp)
            )
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = result,
                    style = MaterialTheme.typography.body1.copy(
                        color = AppColors.valueText,
                        fontSize = 35.sp,
                        fontWeight = FontWeight.W800
                    )
                )
                // The bottom padding raises the smaller unit text against the 35sp result in this
                // bottom-aligned row.
                Text(
                    text = unit,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = AppColors.valueText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W500
                    )
                )
            }
            Text(
                text = label,
                style = MaterialTheme.typography.subtitle1.copy(fontSize = 13.sp)
            )
        }
    }

}


/**
 * A horizontal strip with one item per entry, null entries included.
 */
@Composable
fun RecentTestResults(recentTestResults: List<TestDisplayData?>) {
    LazyRow {
        items(recentTestResults.size) {
            // Nulls are replaced, not dropped, so the mapped list is as long as the count given to
            // items and each index stays valid. For example, [a, null, b] still gives three items,
            // the middle one built from a default TestDisplayData. Each item maps the whole list
            // again.
            RecentReadingItem(recentTestResults.map { it ?: TestDisplayData() })(this, it)
        }
    }
}
