package app.util

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus

/**
 * Shows the restart snackbar once the update info reports that the update has been downloaded.
 */
internal class UpdateDownloadedListener(private val updater: InAppUpdater) : (AppUpdateInfo) -> Unit {

    /**
     * Other install states are ignored; only the downloaded state prompts a restart.
     */
    override fun invoke(state: AppUpdateInfo) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> updater.showUpdateSnackbar()
        }
    }
}
