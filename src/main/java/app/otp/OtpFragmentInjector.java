/*
 * Lets the Hilt base fragment inject members into the OTP fragment.
 */
package app.otp;

import com.velremex.authentication.ui.otp.OtpFragment;

public interface OtpFragmentInjector {
  void inject(OtpFragment fragment);
}
