/*
 * Reads the stored result count from the view model's repository and then checks the current
 * user's id. When that id is present and not blank, it starts a lab results fetch with the count.
 */
package app.home.screen

import androidx.lifecycle.viewModelScope
import com.velremex.dtt.ui.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TotalTestCountCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val count = this.viewModel.repository.getResultCount()
        val userId = this.viewModel.currentUser?.id?.takeIf(String::isNotBlank)
        if (userId != null) {
            // The fetch runs in viewModelScope, so it is cancelled with the view model; a null or
            // blank id skips it.
            viewModel.viewModelScope.launch { LabResultsFetcher(count, viewModel, userId)() }
        }
    }
}
