package app.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ui.listeners.ClickHandler
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import va.u_2

/**
 * Check for updates from the Play Store and provide feedback to the user at different stages of
 * the process via callbacks.
 */

class InAppUpdater(context: Context) {
    val context: Context
    var appUpdateManager: pa.b_2
    val updateListener: ReadingFormState
    var anchorView: View? = null

    init {
        this.context = context
        // Creates the shared update component once and takes its update manager
        val component = synchronized(pa.d_2::class.java) {
            if (pa.d_2.y == null) {
                // Uses the application context when there is one, so the shared component does not
                // keep the caller's Context.
                pa.d_2.y = pa.e_2(pa.i_2(context.applicationContext ?: context))
            }
            pa.d_2.y
        }
        appUpdateManager = (component.D as u_2).a() as pa.b_2
        updateListener = ReadingFormState(this)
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
        val snackabrView = (updateSnackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
        val actionButton: Button = snackabrView.actionView
        actionButton.setTextColor(color)
        updateSnackbar.show()
    }
}
