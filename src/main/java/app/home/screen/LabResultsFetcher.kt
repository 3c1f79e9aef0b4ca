package app.home.screen

import com.velremex.dtt.ui.home.HomeViewModel

class LabResultsFetcher(
    private val storedResultCount: Int,
    private val viewModel: HomeViewModel,
    private val muttiId: String
) {

    /**
     * Only an empty store starts a fetch; with stored results it returns without a request.
     */
    suspend operator fun invoke() {
        if (storedResultCount == 0) viewModel.homeRepository.getLabTestResults(
            "FPG,PPG,HbA1c,Blood Pressure", muttiId, 1
        )
    }

}
