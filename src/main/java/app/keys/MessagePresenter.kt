/*
 * Shows a dialog whose OK button only dismisses it; the Activity extension forwards to it.
 */
package app.keys

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

/** Shows a message (and an optional title) in an alert with an OK button. */
object MessagePresenter {
    @JvmStatic
    fun show(context: Context, message: String?, title: String? = null) {
        // A finishing or destroyed activity has no usable window for a dialog, so nothing is shown
        // then.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/**
 * This takes the title first, although show takes the message first.
 */
fun Activity.showAlertDialog(title: String?, message: String?) = MessagePresenter.show(this, message, title)
