/*
 * Binds the store page's layout. inflate inflates it and hands the view to bind, which finds each
 * child by id, typed as the constructor declares.
 */
package com.velremex.mutti.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.velremex.mutti.R

/** View binding of fragment_ecommerce_webview.xml (what the view-binding generator would write). */
class FragmentEcommerceWebviewBinding(
    private val rootView: LinearLayout,
    @JvmField val idBack: ImageView,
    @JvmField val cvToolbar: View,
    @JvmField val frameLayout: FrameLayout,
    @JvmField val swipeRefresh: ImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_ecommerce_webview, parent, attachToParent))

        /**
         * A root other than a LinearLayout, or any missing id, throws at bind time, so the layout
         * must keep these ids and view types.
         */
        @JvmStatic
        fun bind(view: View) = FragmentEcommerceWebviewBinding(view as LinearLayout, view.findViewById(R.id.idBack)!!,
            view.findViewById(R.id.cvToolbar)!!, view.findViewById(R.id.frameLayout)!!, view.findViewById(R.id.swipeRefresh)!!)
    }
}
