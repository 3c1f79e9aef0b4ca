/*
 * Handles WhatsApp taps on the OTP screen: action 0 shows the resend options and dims the label,
 * and other values open a chat with the configured number. Installed packages are checked in a
 * fixed order: standard WhatsApp, the business app, then a third variant. The VIEW intent is
 * pinned to the first one found.
 */
package app.otp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velremex.authentication.ui.otp.OtpFragment;
import com.velremex.mutti.R;

import androidx.core.content.ContextCompat;


import modules.ModuleConfig;
import modules.ModuleConfigKt;
import errors.NotInitializedException;

public final class WhatsAppClickListener implements View.OnClickListener {

	public final int action;
	public final OtpFragment fragment;

	public WhatsAppClickListener(
			OtpFragment fragment, int action) {

		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				// Show the resend options and grey out the resend text
				fragment.binding.resendOptions.setVisibility(View.VISIBLE);
				fragment.binding.resendText.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.inactive_text));
				return;
			default:
				// Pick the first installed WhatsApp variant
				Context context = fragment.requireContext();
				// Standard WhatsApp is the default and is replaced only when that package is not
				// found.
				String packageName = "com.whatsapp";
				PackageManager packageManager = context.getPackageManager();
				boolean whatsAppInstalled = false;
				try {
					// getPackageInfo throws NameNotFoundException for an absent package, so
					// reaching the next line means the package is installed.
					packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
					whatsAppInstalled = true;
				} catch (PackageManager.NameNotFoundException e) {
				}
				if (!whatsAppInstalled) {
					PackageManager businessPackageManager = fragment.requireContext().getPackageManager();
					boolean businessInstalled = false;
					try {
						businessPackageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES);
						businessInstalled = true;
					} catch (PackageManager.NameNotFoundException e) {
					}
					if (businessInstalled) {
						// Example: with only the business app installed, the first check fails,
						// this one succeeds, and the intent targets com.whatsapp.w4b.
						packageName = "com.whatsapp.w4b";
					} else {
						PackageManager gbPackageManager = fragment.requireContext().getPackageManager();
						// Here the flag starts true and the catch clears it, the reverse of the
						// two checks above.
						boolean gbInstalled = true;
						try {
							gbPackageManager.getPackageInfo("com.gbwhatsapp", PackageManager.GET_ACTIVITIES);
						} catch (PackageManager.NameNotFoundException e) {
							gbInstalled = false;
						}
						if (gbInstalled) {
							packageName = "com.gbwhatsapp";
						} else {
							Toast.makeText(fragment.requireContext(), fragment.getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show();
							packageName = "";
						}
					}
				}
				try {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					StringBuilder builder = new StringBuilder().append("https://api.whatsapp.com/send?phone=");
					ModuleConfig config = ModuleConfigKt.getModuleConfig();
					// A missing config throws NotInitializedException, and the catch below does
					// not handle it.
					if (config == null) {
						throw new NotInitializedException();
					}
					// Appends the configured number and an empty text parameter to the send
					// address.
					intent.setData(Uri.parse(builder.append(config.getWhatsAppNumber()).append("&text=").toString()));
					intent.setPackage(packageName);
					fragment.requireActivity().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(fragment.requireContext(), fragment.getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show();
				}
		}
	}
}
