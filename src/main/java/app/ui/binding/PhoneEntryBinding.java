/*
 * Groups the views of an entry form that collects an email or phone value, a PIN and its
 * confirmation. There are next and done buttons, a loading layout, a success message and a
 * progress overlay. The two ConstraintLayout `Group` fields let the form views and the success
 * views be shown or hidden as two sets. Some inputs and a button are also stored under second
 * names.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the PIN screen views, including a nested ProgressBinding overlay. The root scroll
 * view is not kept.
 */
public class PhoneEntryBinding {
    public final TextInputEditText emailInput;
    public final ProgressBinding loadingOverlay;
    public final TextInputEditText confirmPinCodeInput;
    public final TextView successMessage;
    public final TextInputEditText pinCodeInput;
    public final MaterialButton nextButton;
    public final MaterialButton doneButton;
    public final Group formGroup;
    public final Group successGroup;
    public final LinearLayout loadingLayout;
    /** The same inputs under the names the PIN screen's listeners use. */
    public final TextInputEditText entryInput;
    public final TextInputEditText pinInput;
    public final TextInputEditText confirmPinInput;
    public final MaterialButton submitButton;

    /**
     * The argument order differs from the field order, so callers must match it by position. For
     * example, `confirmPinCodeInput` comes fourth and `pinCodeInput` ninth.
     */
    public PhoneEntryBinding(NestedScrollView scrollView, TextInputEditText emailInput, ProgressBinding loadingOverlay, Group formGroup, TextInputEditText confirmPinCodeInput, MaterialButton nextButton, MaterialButton doneButton, Group successGroup, TextInputEditText pinCodeInput, LinearLayout loadingLayout, TextView successMessage) {
        this.emailInput = emailInput;
        this.loadingOverlay = loadingOverlay;
        this.formGroup = formGroup;
        this.confirmPinCodeInput = confirmPinCodeInput;
        this.nextButton = nextButton;
        this.doneButton = doneButton;
        this.successGroup = successGroup;
        this.pinCodeInput = pinCodeInput;
        this.loadingLayout = loadingLayout;
        this.successMessage = successMessage;
        // `submitButton` is `nextButton`, not `doneButton`, and `doneButton` has no second name. A
        // listener set on `submitButton` therefore fires when `nextButton` is tapped.
        this.entryInput = emailInput;
        this.pinInput = pinCodeInput;
        this.confirmPinInput = confirmPinCodeInput;
        this.submitButton = nextButton;
    }
}
