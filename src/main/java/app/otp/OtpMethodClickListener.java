/*
 * Routes OTP screen clicks by action: 0 switches code delivery to WhatsApp, 1 navigates up, and
 * any other value pops the back stack.
 */
package app.otp;

import android.view.View;
import android.widget.TextView;

import com.velremex.authentication.ui.otp.OtpFragment;
import com.velremex.mutti.R;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

import app.update.NavControllerHelper;

public final class OtpMethodClickListener implements View.OnClickListener {

	public final int action;
	public final OtpFragment fragment;

	public OtpMethodClickListener(
			OtpFragment fragment, int action) {

		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				// Request the code through WhatsApp
				TextView message = fragment.binding.otpSentMessage;
				String template = fragment.getString(R.string.sent_otpCode_whatsapp);
				// The template takes a single argument, the stored phone number, which fills in
				// the sent-via-WhatsApp message.
				String text = String.format(template, Arrays.copyOf(new Object[]{fragment.phoneNumber}, 1));
				message.setText(text);
				fragment.binding.resendOptions.setVisibility(View.GONE);
				fragment.binding.resendText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.primary_color));
				fragment.requestOtp("WHATSAPP");
				// This is set after the request is made. OtpClickListener sets it back to false
				// when a plain resend runs.
				fragment.whatsAppSelected = true;
				NavControllerHelper.trackEvent(fragment.getAnalytics(), "WhatsApp OTP");
				return;
			case 1:
				NavControllerHelper.findNavController(fragment).navigateUp();
				return;
			default:
				NavControllerHelper.findNavController(fragment).popBackStack();
		}
	}
}
