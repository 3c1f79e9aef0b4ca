/*
 * Sends a tapped reading category from the home screen to the screen that records it, logging an
 * analytics event first. It is a function object over HomeFragment, so it reads that fragment's
 * prefManager and analyticsTracker and uses its navigation controller.
 */
package com.velremex.dtt.ui.home

import android.text.TextUtils
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.velremex.mutti.R
import app.analytics.trackEvent

class CategoryClickHandler(private val fragment: HomeFragment) : (String) -> Unit {
    override fun invoke(category: String) {
        with(fragment) {
            // Matching is exact and case-sensitive; any other category name falls through with no
            // event and no navigation.
            when (category) {
                "Blood Glucose" -> {
                    analyticsTracker.trackEvent("Blood Glucose reading attempt")
                    // Without a saved unit the user has to pick one before recording
                    if (TextUtils.isEmpty(prefManager.getUnitPreference())) {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_unitsFragment))
                    } else {
                        findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_mealFragment))
                    }
                }
                "Blood Pressure" -> {
                    analyticsTracker.trackEvent("Blood Pressure reading attempt")
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_bloodPressureFragment))
                }
                "HbA1c" -> {
                    analyticsTracker.trackEvent("HbA1c reading attempt")
                    // This branch navigates through a nullable lookup, so when no controller is
                    // returned the tap is logged but nothing opens.
                    fragment.findNavControllerOrNull(fragment)
                        ?.navigate(ActionOnlyNavDirections(R.id.action_homeFragment_to_hba1cFragment))
                }
            }
        }
    }
}
