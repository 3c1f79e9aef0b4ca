/*
 * Collects the fragment view model's events while the fragment is at least STARTED, and starts
 * collecting again after each stop. On NavigateBack it calls p on the nav host if one is found;
 * all other effects are ignored.
 */
package app.hba1c

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velremex.dtt.ui.reading.hba1c.Hba1cFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeHba1cEffects(
    fragment: Hba1cFragment
) {
    fragment.repeatOnLifecycle(
        state = Lifecycle.State.STARTED
    ) {
        fragment.viewModel.value.events.collectLatest { effect ->
            when (effect) {
                Hba1cViewEffect.NavigateBack -> {
                    fragment.findNavHost(fragment)?.p()
                }
                else -> Unit
            }
        }
    }
}
