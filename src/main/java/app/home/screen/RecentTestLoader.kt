/*
 * Builds the home screen's recent-readings list from three repository flows: last-week blood
 * glucose, last-week blood pressure and HbA1c tests. combine runs its block again whenever any of
 * the three flows emits, once each has emitted at least once. Each run rebuilds the shared list
 * and publishes a copy to mutableRecentReadings. invoke starts the collection in the caller's
 * scope and returns without waiting for any emission.
 */
package app.home.screen

import app.lab.entities.TestEntity
import app.ui.history.TestDisplayData
import com.velremex.dtt.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class RecentTestLoader(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The list is reused across emissions and cleared at the start of each run, so each
        // published value has exactly three entries, in the order glucose, HbA1c, pressure.
        val list: MutableList<TestDisplayData> = mutableListOf()
        val bloodGlucoseLoader: Flow<List<TestEntity>> = viewModel.testReadingRepository.getLastWeekTestsByCategory("Blood Glucose")
        val bloodPressureLoader: Flow<List<TestEntity>> = viewModel.testReadingRepository.getLastWeekTestsByCategory("Blood Pressure")
        val hbA1cLoader: Flow<List<TestEntity>> = viewModel.testReadingRepository.getHbA1cTests()
        // A category without stored readings is shown as a zero placeholder
        val select = combine(bloodGlucoseLoader, bloodPressureLoader, hbA1cLoader){ glucose, pressure, hba1c ->
            if (list.isNotEmpty()) list.clear()
            // Only the first formatted entry is shown. The unit preference is read again on every
            // run, so a changed preference appears on the next emission of any of the three flows.
            if (glucose.isEmpty()) list.add(
                TestDisplayData(
                    unit = "mmol/L",
                    result = "0",
                    category = "Blood Glucose"
                )
            ) else list.add(viewModel.formatter.toGlucoseDisplayData(glucose, viewModel.prefManager.getUnitPreference()).first())
            if (hba1c.isEmpty()) list.add(
                TestDisplayData(
                    unit = "%",
                    result = "0",
                    category = "HbA1c"
                )
            ) else list.add(viewModel.formatter.toHbA1cDisplayData(hba1c).first())
            if (pressure.isEmpty()) list.add(
                TestDisplayData(
                    unit = "mmHg",
                    result = "0/0",
                    category = "Blood Pressure"
                )
            )
            else list.add(viewModel.formatter.toPressureDisplayData(pressure).first())
            // toList publishes a copy, so the next run's clear and adds do not change a value
            // already handed out.
            viewModel.mutableRecentReadings.value = list.toList()
        }
        // launchIn returns at once; collection goes on until the scope is cancelled.
        select.launchIn(scope)
    }

}
