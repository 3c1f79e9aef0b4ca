/*
 * Renders a lab test history screen with a title bar, a refresh icon, an optional row of date
 * filter chips and a list of results taken from a view model. HistoryScreen watches the view
 * model's loading state and results, and on entry asks for today's data, or for all HbA1c
 * readings, depending on the testType string. A chip selection travels up from FilterChip through
 * FilterRow and HistoryContent, which launches it in a composition scope. HistoryScreen then maps
 * the filter's date range to the matching view model query. Refresh runs in the view model's own
 * scope.
 */
package app.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.labs.model.DateRange
import app.labs.model.Filter
import app.labs.model.FilterPresets
import app.ui.loading.LoadingMessage
import app.ui.pickers.BackTitleBar
import app.ui.pickers.WeightSpacer
import app.ui.pickers.spacerHeight
import app.ui.state.HistoryState
import app.ui.theme.AppTheme
import com.velremex.dtt.ui.history.HistoryViewModel
import com.velremex.mutti.R
import kotlinx.coroutines.launch

@Composable
fun FilterChip(
    filter: Filter,
    selected: Boolean = true,
    onSelect: (Filter) -> Unit = {},
) {
    // Unselected chips still draw the underline, but in a transparent colour, so only the selected
    // chip shows a visible bar.
    val chipFill = if (selected) AppTheme.selectedFilterColor else Color.Transparent
    Box(
        modifier = Modifier
            .toggleable(value = selected) { onSelect(filter) }
            .drawBehind {
                // underline along the bottom edge of the chip
                drawLine(
                    color = chipFill,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = 5.dp.toPx()
                )
            }
    ) {
        Text(text = filter.title, modifier = Modifier.padding(20.dp))
    }
}

@Composable
fun FilterRow(onSelect: (Filter) -> Unit = {}) {
    // The second preset is the default selection, and rememberSaveable keeps the chosen filter
    // across configuration changes.
    val selectedFilter = rememberSaveable { mutableStateOf(FilterPresets.filters[1]) }
    // This runs once when the row enters composition and reports the current selection, so the
    // caller loads data that matches the highlighted chip.
    LaunchedEffect(true) {
        onSelect(selectedFilter.value)
    }
    LazyRow {
        // Each chip is marked selected by equality with the stored filter. A tap stores the filter
        // first and then forwards it, so the highlight moves even if the caller does nothing.
        items(FilterPresets.filters) { filter ->
            FilterChip(
                filter = filter,
                selected = selectedFilter.value == filter,
                onSelect = {
                    selectedFilter.value = filter
                    onSelect(filter)
                }
            )
        }
    }
}

@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel,
    testType: String,
    onBackPress: () -> Unit,
) {
    val results by viewModel.results.collectAsState()
    // The Loading state replaces the whole content, including the filter row, with a loading
    // message, and any other state shows the results.
    when(viewModel.resultsState.collectAsState().value){
        is HistoryState.Loading -> LoadingMessage()
        else -> {
            // Filter selections are ignored for any testType other than the two named here, and
            // HbA1c never shows a filter row.
            HistoryContent(
                testType = testType,
                list = results,
                onFilterSelected = { range ->
                    when (testType) {
                        "Blood Glucose" -> viewModel.getGlucoseTestByFiltering(range)
                        "Blood Pressure" -> viewModel.getBloodPressureByFilter(range)
                    }
                },
                onBackPress = onBackPress,
                onRefresh = {
                    viewModel.viewModelScope.launch {
                       // refreshLabResult is a suspend call, so it is launched in the view model's
                       // scope rather than one tied to this composable.
                       viewModel.refreshLabResult()
                    }
                },
            )
        }
    }

    // get current date's result
    LaunchedEffect(true) {
        // The key is a constant, so this runs once per entry into composition. HbA1c has no date
        // filter, so all of its readings are loaded instead of today's.
        when(testType) {
            "Blood Glucose" -> viewModel.getGlucoseTestByFiltering(DateRange.TODAY)
            "Blood Pressure" -> viewModel.getBloodPressureByFilter(DateRange.TODAY)
            "HbA1c" -> viewModel.viewModelScope.launch {
                viewModel.loadAllHbA1c()
            }
        }
    }
}

@Composable
fun HistoryContent(
    list: List<TestDisplayData> = emptyList(),
    testType: String,
    onFilterSelected: suspend (DateRange) -> Unit,
    onRefresh: ()->Unit,
    onBackPress: () -> Unit
) {
    // The filter callback is a suspend function, so it is launched in this scope, which is
    // cancelled when this content leaves composition.
    val scope = rememberCoroutineScope()
    // An unrecognised testType gives an empty title.
    val title = when (testType) {
        "Blood Pressure" -> stringResource(R.string.pressure_level_results)
        "HbA1c" -> stringResource(R.string.hba1c_reading)
        "Blood Glucose" -> stringResource(R.string.glucose_level_results)
        else -> ""
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            BackTitleBar(title = title, onBackPressed = onBackPress)
            WeightSpacer()
            Icon(painter = painterResource(R.drawable.ic_refresh_24),
                null,
                modifier = Modifier.clickable{
                    onRefresh()
                })
        }
        // HbA1c gets no filter row, and a larger spacer takes its place above the divider.
        if (testType != "HbA1c") {
            FilterRow(onSelect = { filter ->
                scope.launch {
                    onFilterSelected(filter.status)
                }
            }
            )
            spacerHeight(multiplier = 1)
        } else {
            spacerHeight(multiplier = 10)
        }
        Divider(color = AppTheme.dividerColor)
        LazyColumn {
            // There is one row per result, and each row gets the full list together with its
            // index.
            items(list.size) {
                TestResultItemsContent(list).run { invoke(it) }
            }
        }
    }
}
