package app.util

import android.app.Activity

internal class UpdateFlowStarter(private val updater: InAppUpdater) : (pa.a_2) -> Unit {

    /**
     * Starts the update flow when an update is available (2) and allowed by the update options.
     */
    override fun invoke(state: pa.a_2) {
        if (state.a == 2 && state.a(pa.c_2.c()) != null) {
            // The stored context must be an Activity here; any other Context throws
            // ClassCastException.
            updater.appUpdateManager.c(state, updater.context as Activity)
        }
    }
}
