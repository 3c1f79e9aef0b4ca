/*
 * Handles two OTP buttons chosen by action: 0 submits the typed code, and any other value requests
 * a fresh code.
 */
package app.otp;

import android.text.TextUtils;
import android.view.View;

import com.velremex.authentication.ui.otp.OtpFragment;
import com.velremex.mutti.R;

import androidx.core.content.ContextCompat;

public final class OtpClickListener implements View.OnClickListener {

	public final int action;
	public final OtpFragment fragment;

	public OtpClickListener(
			OtpFragment fragment, int action) {

		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				// Verify the entered code, if there is one
				if (fragment.otpCode.length() > 0) {
					fragment.verifyOtp(fragment.otpCode);
				}
				return;
			default:
				// Request a new code and reset the input when the resend option is active
				if (TextUtils.equals(fragment.binding.resendText.getText().toString(), fragment.getString(R.string.resend))) {
					fragment.whatsAppSelected = false;
					fragment.requestOtp("");
					fragment.binding.otpInput.setText("");
					fragment.binding.otpInput.setFieldBgColor(ContextCompat.getColor(fragment.requireContext(), R.color.white));
					fragment.binding.resendText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.primary_color));
					fragment.binding.resendOptions.setVisibility(View.GONE);
				}
		}
	}
}
