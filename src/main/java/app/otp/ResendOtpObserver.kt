package app.otp

import android.view.View
import android.widget.Toast
import logging.AppLog
import com.velremex.authentication.ui.otp.OtpFragment
import com.velremex.mutti.R
import network.ApiResult

/**
 * Acts on a resend result by its status. Statuses other than SUCCESS
 * and ERROR are only logged.
 */
internal class ResendOtpObserver(private val fragment: OtpFragment) :
    (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.otp_resend_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                // The open-WhatsApp layout is shown only when fragment.whatsAppSelected is set.
                if (fragment.whatsAppSelected) {
                    fragment.binding.openWhatsAppLayout.visibility = View.VISIBLE
                }
            }


            ApiResult.Status.ERROR -> Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.otp_resend_failed),
                Toast.LENGTH_SHORT
            )
                .show()


            else -> AppLog.log("Nothing to Do")
        }
    }
}
