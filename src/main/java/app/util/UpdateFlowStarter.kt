/*
 * Serves as the success listener for the update info request made in InAppUpdater.checkForUpdate.
 * When Play reports an available update that allows the flexible type, it starts that flow with
 * the updater's context. That context must be an Activity, or the cast throws.
 */
package app.util

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

internal class UpdateFlowStarter(private val updater: InAppUpdater) : (AppUpdateInfo) -> Unit {

    /**
     * Starts the update flow when an update is available and allowed by the update options.
     */
    override fun invoke(state: AppUpdateInfo) {
        if (state.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && state.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            updater.appUpdateManager.startUpdateFlow(state, updater.context as Activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
        }
    }
}
