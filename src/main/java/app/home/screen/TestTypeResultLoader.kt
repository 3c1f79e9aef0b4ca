/*
 * Asks the home repository for the FPG, PPG, HbA1c and Blood Pressure test types and discards the
 * result.
 */
package app.home.screen

import com.velremex.dtt.ui.home.HomeViewModel

class TestTypeResultLoader(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.homeRepository.getTestTypes("FPG,PPG,HbA1c,Blood Pressure")
    }

}
