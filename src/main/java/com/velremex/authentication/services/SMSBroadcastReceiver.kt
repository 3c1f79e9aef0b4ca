/*
 * Receives SMS Retriever broadcasts and passes the result to an optional ConsentListener. On
 * success the listener gets the consent intent, and on error it gets a failure callback.
 */
package com.velremex.authentication.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SMSBroadcastReceiver : BroadcastReceiver() {

    /**
     * Null until assigned, and while it is null every result is dropped silently.
     */
    var listener: ConsentListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws at intent!!, and broadcasts with any other action are ignored.
        if (TextUtils.equals(SmsRetriever.SMS_RETRIEVED_ACTION, intent!!.action)) {
            val extras = intent.extras
            // Status codes other than SUCCESS and ERROR fall through without any callback.
            when ((extras!!.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val messageIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)!!
                    listener?.onConsentIntent(messageIntent)
                }
                CommonStatusCodes.ERROR -> {
                    listener?.onFailure()
                }
                else -> {
                }
            }               // No action needed.

        }
    }

    interface ConsentListener {
        fun onConsentIntent(consentIntent: Intent)
        fun onFailure()
    }

}
