/*
 * Holds the views of the OTP screen. These are the pin field, the resend and WhatsApp buttons and
 * their layouts, the timer, error and message texts, and a nested `ProgressBinding` overlay. Four
 * extra fields point at views already held under other names. The constructor fills every field
 * and keeps nothing else.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.velremex.core.ui.OTPField.SquarePinField;

public final class OtpVerificationBinding {
    public final Button resendButton;
    public final MaterialButton continueButton;
    public final TextView openWhatsAppText;
    public final TextView messageText;
    public final ProgressBinding loadingOverlay;
    public final SquarePinField pinField;
    public final Button whatsAppButton;
    public final LinearLayout resendLayout;
    public final TextView resendLabel;
    public final LinearLayout openWhatsAppLayout;
    public final TextView timerText;
    public final TextView otpErrorText;
    /** The same views under the names the OTP click listeners use. */
    public final TextView resendText;
    public final SquarePinField otpInput;
    public final LinearLayout resendOptions;
    public final TextView otpSentMessage;

    /**
     * The `NestedScrollView` root is accepted but not stored. The argument order differs from the
     * field order, so callers must pass views by position exactly as listed here.
     */
    public OtpVerificationBinding(NestedScrollView nestedScrollView, Button resendButton, Button whatsAppButton, ProgressBinding loadingOverlay, LinearLayout openWhatsAppLayout, LinearLayout resendLayout, MaterialButton continueButton, SquarePinField pinField, TextView otpErrorText, TextView resendLabel, TextView timerText, TextView messageText, TextView openWhatsAppText) {
        this.resendButton = resendButton;
        this.whatsAppButton = whatsAppButton;
        this.loadingOverlay = loadingOverlay;
        this.openWhatsAppLayout = openWhatsAppLayout;
        this.resendLayout = resendLayout;
        this.continueButton = continueButton;
        this.pinField = pinField;
        this.otpErrorText = otpErrorText;
        this.resendLabel = resendLabel;
        this.timerText = timerText;
        this.messageText = messageText;
        this.openWhatsAppText = openWhatsAppText;
        // `resendText` points at `timerText`, not at `resendLabel`. Calling `setText` on
        // `resendText` therefore changes the timer view, while the label stays as it was. In the
        // same way, `otpInput`, `resendOptions` and `otpSentMessage` are the same objects as
        // `pinField`, `resendLayout` and `messageText`.
        this.resendText = timerText;
        this.otpInput = pinField;
        this.resendOptions = resendLayout;
        this.otpSentMessage = messageText;
    }
}
