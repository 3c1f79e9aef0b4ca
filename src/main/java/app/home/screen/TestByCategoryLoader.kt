/*
 * Publishes formatted readings for a single category into mutableCategoryReadings, formatting them
 * again on each repository emission. HbA1c uses all HbA1c tests, and other categories use last
 * week's tests. collectLatest cancels formatting of a stale list when a newer one arrives, and
 * invoke suspends for as long as the flow keeps emitting.
 */
package app.home.screen

import app.lab.entities.TestEntity
import com.velremex.dtt.ui.home.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class TestByCategoryLoader(private val category: String, private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        if (category == "HbA1c") {
            val loader: Flow<List<TestEntity>> = viewModel.testReadingRepository.getHbA1cTests()
            loader.collectLatest {
                viewModel.mutableCategoryReadings.value = viewModel.formatter.toHbA1cDisplayData(it)
            }
            // This line is reached only after the HbA1c flow completes, and returning skips the
            // last-week collection below.
            return
        }
        // A category other than the three known ones is still collected, but never updates
        // mutableCategoryReadings.
        val loader: Flow<List<TestEntity>> = viewModel.testReadingRepository.getLastWeekTestsByCategory(category)
        loader.collectLatest {
            if (category == "Blood Glucose") viewModel.mutableCategoryReadings.value = viewModel.formatter.toGlucoseDisplayData(it, viewModel.prefManager.getUnitPreference())
            else if (category == "Blood Pressure") viewModel.mutableCategoryReadings.value = viewModel.formatter.toPressureDisplayData(it)
        }
    }

}
