/*
 * Maps each emission of test readings to display data in mutableResults, suspending for as long as
 * the repository flow keeps emitting.
 */
package app.ui.history

import com.velremex.dtt.ui.history.HistoryViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun HistoryViewModel.loadAllHbA1c() {
    testReadingRepository.getTestReadings().collectLatest { results ->
        mutableResults.value = testMapper.mapToDisplayData(results)
    }
}
