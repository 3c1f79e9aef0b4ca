package app.home.screen

import com.velremex.dtt.ui.home.HomeViewModel

class LabResultsFetcher(
    private val pageIndex: Int,
    private val viewModel: HomeViewModel,
    private val category: String
) {

    /**
     * Only the first page starts a fetch; any other pageIndex returns without a request.
     */
    suspend operator fun invoke() {
        if (pageIndex == 0) viewModel.homeRepository.getLabTestResults(
            "FPG,PPG,HbA1c,Blood Pressure", category, 1
        )
    }

}
