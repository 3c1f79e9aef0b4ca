/*
 * A click listener that moves the given fragment's navigation controller up one level on every
 * click, whichever view was clicked.
 */
package app.ui.events

import android.view.View
import androidx.fragment.app.Fragment
import app.update.NavControllerHelper

/** Cancel on the reset-password screen (kind 3): back to the previous screen. */
class NavigateUpClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavControllerHelper.findNavController(fragment).navigateUp()
    }
}
