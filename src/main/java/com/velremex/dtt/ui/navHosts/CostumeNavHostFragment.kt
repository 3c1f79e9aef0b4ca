/*
 * A navigation host that installs an injected FragmentFactory on its child fragment manager during
 * onAttach, before children are created. fragmentManagerFactory must be assigned before attach.
 */
package com.velremex.dtt.ui.navHosts

import android.content.Context
import androidx.fragment.app.FragmentFactory
import app.fragments.HiltNavHostFragmentBase

class CostumeNavHostFragment : HiltNavHostFragmentBase() {

    lateinit var fragmentManagerFactory: FragmentFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.fragmentFactory = fragmentManagerFactory
    }
}
