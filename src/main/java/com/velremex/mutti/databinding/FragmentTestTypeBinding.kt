/*
 * Binds the test-type screen: a greeting text, a radio group with before-meal and after-meal
 * choices, and a continue button, under a step toolbar bound through its own binding. inflate
 * passes what it inflates to bind.
 */
package com.velremex.mutti.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.velremex.mutti.R

/** View binding of fragment_test_type.xml (what the view-binding generator would write). */
class FragmentTestTypeBinding(
    private val rootView: LinearLayout,
    @JvmField val include: LayoutStepToolbarBinding,
    @JvmField val mHi: TextView,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val mBeforeMeal: RadioButton,
    @JvmField val mAfterMeal: RadioButton,
    @JvmField val mContinue: MaterialButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_test_type, parent, attachToParent))

        /**
         * The include is found by the id include and bound as a LayoutStepToolbarBinding, so its
         * children use that layout's ids. Any missing id throws NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentTestTypeBinding(view as LinearLayout,
            LayoutStepToolbarBinding.bind(view.findViewById<View>(R.id.include)!!), view.findViewById<TextView>(R.id.mHi)!!,
            view.findViewById<RadioGroup>(R.id.radioGroup)!!, view.findViewById<RadioButton>(R.id.mBeforeMeal)!!, view.findViewById<RadioButton>(R.id.mAfterMeal)!!,
            view.findViewById<MaterialButton>(R.id.mContinue)!!)
    }
}
