package app.util

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Shows the restart snackbar once the update info reports that the update has been downloaded.
 */
internal class UpdateDownloadedListener(private val updater: InAppUpdater) : (AppUpdateInfo) -> Unit {

    /**
     * Other install states are ignored; only the downloaded state prompts a restart.
     */
    override fun invoke(state: AppUpdateInfo) {
        when (state.installStatus()) {
            // 11: the update has been downloaded
            11 -> updater.showUpdateSnackbar()
        }
    }
}
