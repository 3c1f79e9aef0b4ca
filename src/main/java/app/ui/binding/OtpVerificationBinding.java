package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.velremex.core.ui.OTPField.SquarePinField;

/**
 * Holds the OTP screen views, with loadingOverlay as a nested ProgressBinding. The
 * NestedScrollView root is not stored.
 */
public final class OtpVerificationBinding {
    public final Button backButton;
    public final MaterialButton continueButton;
    public final TextView errorText;
    public final TextView messageText;
    public final ProgressBinding loadingOverlay;
    public final SquarePinField pinField;
    public final Button resendButton;
    public final LinearLayout resendLayout;
    public final TextView subtitleText;
    public final LinearLayout timerLayout;
    public final TextView timerText;
    public final TextView titleText;
    /** The same views under the names the OTP click listeners use. */
    public final TextView resendText;
    public final SquarePinField otpInput;
    public final LinearLayout resendOptions;
    public final TextView otpSentMessage;

    /**
     * Parameter order differs from field declaration order. Match arguments by type and name when
     * changing callers, because several share a type.
     */
    public OtpVerificationBinding(NestedScrollView nestedScrollView, Button backButton, Button resendButton, ProgressBinding loadingOverlay, LinearLayout timerLayout, LinearLayout resendLayout, MaterialButton continueButton, SquarePinField pinField, TextView titleText, TextView subtitleText, TextView timerText, TextView messageText, TextView errorText) {
        this.backButton = backButton;
        this.resendButton = resendButton;
        this.loadingOverlay = loadingOverlay;
        this.timerLayout = timerLayout;
        this.resendLayout = resendLayout;
        this.continueButton = continueButton;
        this.pinField = pinField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.messageText = messageText;
        this.errorText = errorText;
        this.resendText = timerText;
        this.otpInput = pinField;
        this.resendOptions = resendLayout;
        this.otpSentMessage = messageText;
    }
}
