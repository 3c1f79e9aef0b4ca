package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the form's input views. The ScrollView root is accepted but not stored, so callers that
 * need the root must keep their own reference.
 */
public final class CredentialFormBinding {
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final MaterialButton submitButton;
    public final TextInputEditText thirdInput;
    public final ImageButton toggleButton;

    public CredentialFormBinding(ScrollView scrollView, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, ImageButton toggleButton, MaterialButton submitButton) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.toggleButton = toggleButton;
        this.submitButton = submitButton;
    }
}
