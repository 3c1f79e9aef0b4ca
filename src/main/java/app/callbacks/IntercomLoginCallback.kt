/*
 * Receives Intercom's login result through one of its two callbacks; neither retries nor changes
 * any state, and each only writes a log line.
 */
package app.callbacks

import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import logging.AppLog

/** Logs the outcome of the Intercom login after verification. */
class IntercomLoginCallback : IntercomStatusCallback {
    override fun onSuccess() = AppLog.log("Intercom login succeeded")

    override fun onFailure(intercomError: IntercomError) = AppLog.log("Intercom login failed: ${intercomError.errorMessage}")
}
