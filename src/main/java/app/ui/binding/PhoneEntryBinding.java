package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the phone entry screen views, including a nested ProgressBinding overlay. The root scroll
 * view is not kept.
 */
public class PhoneEntryBinding {
    public final TextInputEditText phoneInput;
    public final ProgressBinding loadingOverlay;
    public final TextInputEditText countryInput;
    public final TextView hintText;
    public final TextInputEditText nameInput;
    public final MaterialButton nextButton;
    public final MaterialButton backButton;
    public final Group phoneGroup;
    public final Group errorGroup;
    public final LinearLayout contentLayout;
    /** The same inputs under the names the PIN screen's listeners use. */
    public final TextInputEditText entryInput;
    public final TextInputEditText pinInput;
    public final TextInputEditText confirmPinInput;
    public final MaterialButton submitButton;

    /**
     * Parameter order does not follow field order. Several parameters share types, so swapped
     * arguments compile silently.
     */
    public PhoneEntryBinding(NestedScrollView scrollView, TextInputEditText phoneInput, ProgressBinding loadingOverlay, Group phoneGroup, TextInputEditText countryInput, MaterialButton nextButton, MaterialButton backButton, Group errorGroup, TextInputEditText nameInput, LinearLayout contentLayout, TextView hintText) {
        this.phoneInput = phoneInput;
        this.loadingOverlay = loadingOverlay;
        this.phoneGroup = phoneGroup;
        this.countryInput = countryInput;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.errorGroup = errorGroup;
        this.nameInput = nameInput;
        this.contentLayout = contentLayout;
        this.hintText = hintText;
        this.entryInput = phoneInput;
        this.pinInput = nameInput;
        this.confirmPinInput = countryInput;
        this.submitButton = nextButton;
    }
}
