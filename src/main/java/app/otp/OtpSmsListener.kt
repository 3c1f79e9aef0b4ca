/*
 * Receives SMS consent callbacks for the OTP screen: it launches the consent intent for a result,
 * records how much timer time remained, and ignores failures.
 */
package app.otp

import android.content.Intent
import app.update.NavControllerHelper
import com.velremex.authentication.services.SMSBroadcastReceiver
import com.velremex.authentication.ui.otp.OtpFragment
import java.util.concurrent.TimeUnit

internal class OtpSmsListener(private val fragment: OtpFragment) : SMSBroadcastReceiver.ConsentListener {

    override fun onConsentIntent(intent: Intent) {
        fragment.startActivityForResult(intent, 200)
        // The remaining milliseconds are cut down to whole seconds, so 45900 ms is tracked as 45.
        NavControllerHelper.trackDuration(
            fragment.analyticsTracker,
            "OTP Timer Duration",
            TimeUnit.MILLISECONDS.toSeconds(fragment.remainingMillis)
        )

    }

    override fun onFailure() {

    }

}
