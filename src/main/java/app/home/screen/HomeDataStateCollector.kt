/*
 * Replaces the view model's whole home state with a new HomeDataState that holds the home items
 * and the lab items as its recent data.
 */
package app.home.screen

import com.velremex.dtt.ui.home.HomeViewModel
import app.ui.history.TestDisplayData

class HomeDataStateCollector(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(homeItems: List<TestDisplayData>, labItems: List<TestDisplayData>) {
        viewModel.mutableState.value =
            HomeDataState(testDisplayData = homeItems, recentDataDisplay = labItems)
    }

}
