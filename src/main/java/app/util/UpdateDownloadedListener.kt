package app.util

/**
 * Shows the restart snackbar once the update info reports that the update has been downloaded.
 */
internal class UpdateDownloadedListener(private val updater: InAppUpdater) : (pa.a_2) -> Unit {

    /**
     * Other install states are ignored; only the downloaded state prompts a restart.
     */
    override fun invoke(state: pa.a_2) {
        when (state.b) {
            // 11: the update has been downloaded
            11 -> updater.showUpdateSnackbar()
        }
    }
}
