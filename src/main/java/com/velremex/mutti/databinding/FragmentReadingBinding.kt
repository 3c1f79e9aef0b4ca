/*
 * Holds typed references to the reading screen's views, found once by id so callers need no
 * lookups. inflate passes what it inflates to bind, which casts the root and looks up each child,
 * and the toolbar include gets its own nested binding.
 */
package com.velremex.mutti.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.velremex.mutti.R

/** View binding of fragment_reading.xml (what the view-binding generator would write). */
class FragmentReadingBinding(
    private val rootView: LinearLayout,
    @JvmField val include: LayoutReadingToolbarBinding,
    @JvmField val mTestType: TextView,
    @JvmField val mTextInputLayoutSugarReading: TextInputLayout,
    @JvmField val etReading: EditText,
    @JvmField val mReadingDate: EditText,
    @JvmField val mContinue: Button
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The continue button, under the name the observers use. */
    val submitButton: Button get() = mContinue

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_reading, parent, attachToParent))

        /**
         * Each lookup is non-null asserted, so a layout missing any of these ids throws
         * NullPointerException here rather than later. A root that is not a LinearLayout throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentReadingBinding(view as LinearLayout,
            LayoutReadingToolbarBinding.bind(view.findViewById<View>(R.id.include)!!), view.findViewById<TextView>(R.id.mTestType)!!,
            view.findViewById<TextInputLayout>(R.id.mTextInputLayoutSugarReading)!!, view.findViewById<EditText>(R.id.etReading)!!,
            view.findViewById<EditText>(R.id.mReadingDate)!!, view.findViewById<Button>(R.id.mContinue)!!)
    }
}
