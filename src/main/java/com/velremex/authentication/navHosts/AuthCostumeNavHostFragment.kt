/*
 * Nav host fragment whose child fragments are built by an injected AuthFragmentFactory, installed
 * when it attaches.
 */
package com.velremex.authentication.navHosts

import android.content.Context

import auth.AuthCostumeNavHostFragmentBase
import auth.AuthFragmentFactory

import javax.inject.Inject

class AuthCostumeNavHostFragment:AuthCostumeNavHostFragmentBase() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Child fragments are created through the injected factory
        childFragmentManager.fragmentFactory = fragmentManagerFactory
    }

    /**
     * It is read in onAttach, so injection must happen first, or the lateinit read throws.
     */
    @Inject lateinit var fragmentManagerFactory:AuthFragmentFactory
}
