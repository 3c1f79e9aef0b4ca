package app.prescription.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.prescription.data.PrescriptionCardData

@Composable
fun LazyItemScope.ListItemContent(items : List<PrescriptionCardData>, index: Int) {
    // The index must be within items, or List.get throws IndexOutOfBoundsException.
    items[index].showPrescriptionItem()
}
