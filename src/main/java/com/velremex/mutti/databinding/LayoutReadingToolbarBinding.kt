/*
 * Binds the two toolbar headers that other screens include: the reading toolbar for
 * FragmentReadingBinding and the step toolbar for FragmentTestTypeBinding. Both hold a cancel
 * button, a progress bar and a page text under different ids, so each binding looks up its own
 * set.
 */
package com.velremex.mutti.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.velremex.mutti.R

/** View binding of layout_reading_toolbar.xml (what the view-binding generator would write). */
class LayoutReadingToolbarBinding(
    private val rootView: View,
    @JvmField val cancelButton: ImageButton,
    @JvmField val progressIndicator: ProgressBar,
    @JvmField val paginateText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Only bind exists, since the view comes from the including layout. Its root may be any
         * View and is not cast.
         */
        @JvmStatic
        fun bind(view: View) = LayoutReadingToolbarBinding(view, view.findViewById<ImageButton>(R.id.cancelButton)!!,
            view.findViewById<ProgressBar>(R.id.progressIndicator)!!, view.findViewById<TextView>(R.id.paginateText)!!)
    }
}

/** View binding of layout_step_toolbar.xml. */
class LayoutStepToolbarBinding(
    private val rootView: View,
    @JvmField val ibCancel: ImageButton,
    @JvmField val progressBar: ProgressBar,
    @JvmField val mPaginate: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutStepToolbarBinding(view, view.findViewById<ImageButton>(R.id.ibCancel)!!,
            view.findViewById<ProgressBar>(R.id.progressBar)!!, view.findViewById<TextView>(R.id.mPaginate)!!)
    }
}
