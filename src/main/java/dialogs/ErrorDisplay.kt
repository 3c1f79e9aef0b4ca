/*
 * Passes message and title unchanged to MessagePresenter.show, which does the showing.
 */
package dialogs

import android.content.Context
import app.keys.MessagePresenter

/** Shows an error message in an alert titled [error]. */
object ErrorDisplay {
    fun show(context: Context, message: String?, error: String?) = MessagePresenter.show(context, message, error)
}
