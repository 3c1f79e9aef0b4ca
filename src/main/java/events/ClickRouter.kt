/*
 * Each click navigates up from the fragment's nav controller. The clicked view is ignored, so one
 * instance can serve any button.
 */
package events

import android.view.View
import androidx.fragment.app.Fragment
import app.update.NavControllerHelper

/** The progress header's cancel button: back to the previous screen. */
class ClickRouter(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        NavControllerHelper.findNavController(fragment).navigateUp()
    }
}
