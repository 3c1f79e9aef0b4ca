/*
 * Renders the entry at index through showPrescriptionItem; an index outside items fails in the
 * list lookup.
 */
package app.prescription.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import prescription.model.PrescriptionCardData

@Composable
fun LazyItemScope.ListItemContent(items : List<PrescriptionCardData>, index: Int) {
    showPrescriptionItem(items[index])
}
