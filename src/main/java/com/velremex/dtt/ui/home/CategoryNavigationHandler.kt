/*
 * Opens the view-all screen for the chosen category by passing its name into HomeToViewAllAction.
 */
package com.velremex.dtt.ui.home

import androidx.navigation.fragment.findNavController
import app.home.screen.HomeToViewAllAction

class CategoryNavigationHandler(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(category: String) {
        fragment.findNavController().navigate(HomeToViewAllAction(category))
    }
}
