/*
 * Delegates to ViewBindings.findChildViewById, which returns null when no view under rootView has
 * the id.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding child lookup under the name the hand-written bindings use. */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
