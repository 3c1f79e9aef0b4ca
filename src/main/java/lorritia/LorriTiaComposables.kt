/*
 * Holds two composable lambdas kept as plain values: a phone icon, and a preview that renders
 * LorriTiaContent with fixed sample program data and callbacks that do nothing.
 */
package lorritia

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.velremex.mutti.R
import com.velremex.mutti.models.ui.ProgramApplicationStatusUI
import com.velremex.mutti.models.ui.ProgramUI

object LorriTiaComposables {

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val iconContentLambda = @Composable {
            Image(
                   painter = painterResource(R.drawable.ic_phone),
                   contentDescription = null
            )
    }

    /**
     * Sample data uses id -1, an empty payment text and four identical applied entries; the empty
     * trailing lambda fills LorriTiaContent's last parameter.
     */
    val previewLambda = @Composable {
            LorriTiaContent(
                   program = ProgramUI(
                          id = -1,
                          programName = "Virtual Clinic",
                          programDescription = "Get a free remote physical examination by a virtual doctor. Walk-in/same day appointments available",
                          programPayment = "",
                          programStatus = true,
                          applied = arrayListOf("hi", "hi", "hi", "hi")
                   ),
                   paymentStatus = ProgramApplicationStatusUI(),
                   onBackClick = {},
                   onApplyClick = {}
            ) {
            }
     }
}
