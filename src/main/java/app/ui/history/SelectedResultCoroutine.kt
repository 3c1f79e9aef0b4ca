/*
 * Forwards the selected filter's date range to the suspending onResultSelected callback.
 */
package app.ui.history

import app.labs.model.DateRange
import app.labs.model.Filter

suspend fun runSelectedResult(
    onResultSelected: suspend (DateRange) -> Unit,
    selectedResult: Filter
) {
    onResultSelected(selectedResult.dateRange)
}
