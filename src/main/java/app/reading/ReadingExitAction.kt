/*
 * Runs when the reading flow ends: it navigates home, then logs how long entry took and a reading
 * event.
 */
package app.reading

import androidx.navigation.ActionOnlyNavDirections
import app.update.NavControllerHelper
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment
import com.velremex.mutti.R
import java.util.Date
import java.util.concurrent.TimeUnit

class ReadingExitAction(private val fragment: ReadingFragment) : () -> Unit {
    override fun invoke() {
        val action = ActionOnlyNavDirections(R.id.action_sugarFragment_to_homeFragment)
        NavControllerHelper.findNavController(fragment).navigate(action)
        val preferences = fragment.prefManager.preferences
        // the stored start time is used as is, only the current time is converted
        val startTime = if (preferences.contains("start_time")) preferences.getLong("start_time", 0L) else null
        // Without a stored start_time the start counts as 0, so timeSpent becomes the whole
        // current epoch time in seconds.
        val startTimeSeconds = startTime ?: 0L
        val endTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(Date().time)
        // Example: a start_time of 1000 and a current time of 1,060,000 ms give 1060 - 1000 = 60
        // seconds.
        val timeSpent = endTimeSeconds - startTimeSeconds
        NavControllerHelper.trackDuration(fragment.analyticsTracker, "Entering Readings Duration", timeSpent)
        NavControllerHelper.trackEvent(fragment.analyticsTracker, "Blood Glucose Reading")
    }
}
