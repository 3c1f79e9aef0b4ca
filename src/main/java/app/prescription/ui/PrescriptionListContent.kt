/*
 * Lays out the prescription screen body: a title, a gap and the grouped list of cards, with an
 * empty-state view when the map has no groups. Side and top insets are a fixed 16 dp. The bottom
 * inset comes from the caller's paddingValues, so only its bottom value is used.
 */
package app.prescription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.modifiers.composedModifier
import prescription.model.PrescriptionCardData
import app.ui.theme.AppTheme
import app.ui.pickers.spacerHeight
import com.velremex.mutti.R

@Composable
fun PrescriptionListContent(
    paddingValues: PaddingValues,
    items: Map<String, List<PrescriptionCardData>>
    ) {
    Box(modifier = Modifier
        .fillMaxSize()
        .composedModifier()
        .padding(paddingValues = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            top = 16.dp,
            bottom = paddingValues.calculateBottomPadding()
        )), contentAlignment = Alignment.TopCenter ) {
        Column(modifier = Modifier.fillMaxSize(),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.prescription),
                color = AppTheme.titleColor,
                style = MaterialTheme.typography.h5,
            )
            10.spacerHeight()
            showPrescriptionList(items)
        }

        // Coming after the Column inside the Box, the empty state is drawn over the title, centred
        // at the top, rather than replacing it. showPrescriptionList has still been called with
        // the empty map.
        if (items.isEmpty()) showEmptyState()
    }
}
