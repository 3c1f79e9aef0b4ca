package app.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ui.listeners.ClickHandler
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Check for updates from the Play Store and provide feedback to the user at different stages of
 * the process via callbacks.
 */

class InAppUpdater(context: Context) {
    val context: Context
    var appUpdateManager: AppUpdateManager
    val updateListener: InstallStateUpdatedListener
    var anchorView: View? = null

    init {
        this.context = context
        appUpdateManager = AppUpdateManagerFactory.create(context)
        // Offers the restart once the flexible update has been downloaded.
        updateListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) showUpdateSnackbar()
        }
    }

    /** Listens for the download and asks Play for the update info; an available update starts the flexible flow. */
    fun checkForUpdate() {
        appUpdateManager.registerListener(updateListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateFlowStarter(this))
    }

    /** Informs the user that an update has been downloaded.  */
    fun showUpdateSnackbar() {
        // anchorView must be set before this is called; checkNotNull throws IllegalStateException
        // otherwise.
        val updateSnackbar = Snackbar.make(
            checkNotNull(anchorView), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE
        )
        updateSnackbar.setAction(
            "RESTART", ClickHandler(this, 7)
        )
        val color = Color.parseColor("#3FDA98")

        // This cast relies on the Material layout keeping SnackbarContentLayout as the first child
        // of the snackbar view.
        val snackbarView = (updateSnackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        val actionButton: Button = snackbarView.actionView
        actionButton.setTextColor(color)
        updateSnackbar.show()
    }
}
