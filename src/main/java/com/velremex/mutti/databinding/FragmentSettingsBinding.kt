/*
 * Binds the settings screen's views: text views for the version, the member's details and the
 * measuring unit, and plain views and image buttons for its actions. inflate passes what it
 * inflates to bind, which looks up every child by id and hands them to the constructor in
 * declaration order.
 */
package com.velremex.mutti.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.velremex.mutti.R

/** View binding of fragment_settings.xml (what the view-binding generator would write). */
class FragmentSettingsBinding(
    private val rootView: ScrollView,
    @JvmField val tvVersion: TextView,
    @JvmField val tvAvatarName: TextView,
    @JvmField val tvFullName: TextView,
    @JvmField val tvTelephone: TextView,
    @JvmField val tvMuttiId: TextView,
    @JvmField val tvMeasuringUnit: TextView,
    @JvmField val rlPrivacyPolicy: View,
    @JvmField val rlTermCondition: View,
    @JvmField val rlChangeMeasuringUnit: View,
    @JvmField val rlChangePassword: View,
    @JvmField val logout: View,
    @JvmField val ibCancel: ImageButton,
    @JvmField val ibLogout: ImageButton
) : ViewBinding {
    /**
     * Returns the ScrollView that bind cast the root to.
     */
    override fun getRoot(): ScrollView = rootView

    /** The measuring unit, under the name the unit dialog's callback uses. */
    val tvUnit: TextView get() = tvMeasuringUnit

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings, parent, attachToParent))

        /**
         * The arguments follow the constructor's order, and swapping two of the same type, such as
         * two TextViews, would still compile but bind the wrong view. Every id is required, and a
         * missing one throws NullPointerException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsBinding(view as ScrollView, view.findViewById<TextView>(R.id.tvVersion)!!,
            view.findViewById<TextView>(R.id.tvAvatarName)!!, view.findViewById<TextView>(R.id.tvFullName)!!, view.findViewById<TextView>(R.id.tvTelephone)!!,
            view.findViewById<TextView>(R.id.tvMuttiId)!!, view.findViewById<TextView>(R.id.tvMeasuringUnit)!!, view.findViewById<View>(R.id.rlPrivacyPolicy)!!,
            view.findViewById<View>(R.id.rlTermCondition)!!, view.findViewById<View>(R.id.rlChangeMeasuringUnit)!!,
            view.findViewById<View>(R.id.rlChangePassword)!!, view.findViewById<View>(R.id.logout)!!, view.findViewById<ImageButton>(R.id.ibCancel)!!,
            view.findViewById<ImageButton>(R.id.ibLogout)!!)
    }
}
