/*
 * A no-argument callback that navigates the given blood pressure fragment up one destination.
 */
package app.ui.bloodpressure

import app.update.NavControllerHelper
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment

class DismissFragmentAction(
    private val fragment: BloodPressureFragment
) : () -> Unit {

    override fun invoke() {
        NavControllerHelper.findNavController(fragment).navigateUp()
    }
}
