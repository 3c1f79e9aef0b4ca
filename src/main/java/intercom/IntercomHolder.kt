/*
 * Holds one shared Intercom push client and returns the current Intercom client on each read.
 */
package intercom

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.push.IntercomPushClient

object IntercomHolder {
    val pushClient = IntercomPushClient()

    val intercom: Intercom
        get() = Intercom.client()
}
