/*
 * Binds the blood pressure form's views. inflate creates the layout and passes it to bind, which
 * looks up each view by id and wraps the included toolbar in its own binding.
 */
package com.velremex.mutti.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.velremex.mutti.R

/** View binding of fragment_blood_pressure.xml (what the view-binding generator would write). */
class FragmentBloodPressureBinding(
    private val rootView: LinearLayout,
    @JvmField val include: LayoutReadingToolbarBinding,
    @JvmField val etSystolic: EditText,
    @JvmField val etDiastolic: EditText,
    @JvmField val mReadingDate: EditText,
    @JvmField val mContinue: Button
) : ViewBinding {
    /**
     * Returns LinearLayout, narrowing the interface's View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_blood_pressure, parent, attachToParent))

        /**
         * Throws if the root isn't a LinearLayout or any of the ids is missing, because of the
         * cast and the !! checks.
         */
        @JvmStatic
        fun bind(view: View) = FragmentBloodPressureBinding(view as LinearLayout,
            LayoutReadingToolbarBinding.bind(view.findViewById<View>(R.id.include)!!), view.findViewById<EditText>(R.id.etSystolic)!!,
            view.findViewById<EditText>(R.id.etDiastolic)!!, view.findViewById<EditText>(R.id.mReadingDate)!!, view.findViewById<Button>(R.id.mContinue)!!)
    }
}
