/*
 * Binds the units screen under a FrameLayout root. The unit radio group and continue button are
 * typed, while the other five are plain Views, so callers get only View methods on them. inflate
 * passes what it inflates to bind.
 */
package com.velremex.mutti.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.velremex.mutti.R

/** View binding of fragment_units.xml (what the view-binding generator would write). */
class FragmentUnitsBinding(
    private val rootView: FrameLayout,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val mContinue: Button,
    @JvmField val mFindOut: View,
    @JvmField val mClose: View,
    @JvmField val mGoBack: View,
    @JvmField val mAllViewsGroup: View,
    @JvmField val mGlucometerRead: View
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_units, parent, attachToParent))

        /**
         * Every lookup is required: a layout lacking one of these ids throws NullPointerException,
         * and a root that is not a FrameLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentUnitsBinding(view as FrameLayout, view.findViewById<RadioGroup>(R.id.radioGroup)!!,
            view.findViewById<Button>(R.id.mContinue)!!, view.findViewById<View>(R.id.mFindOut)!!, view.findViewById<View>(R.id.mClose)!!,
            view.findViewById<View>(R.id.mGoBack)!!, view.findViewById<View>(R.id.mAllViewsGroup)!!, view.findViewById<View>(R.id.mGlucometerRead)!!)
    }
}
