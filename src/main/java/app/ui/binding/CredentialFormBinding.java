/*
 * Holds the views of a password change form: three password inputs, a cancel image button and a
 * submit button.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class CredentialFormBinding {
    public final TextInputEditText currentPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final MaterialButton submitButton;
    public final TextInputEditText confirmPasswordInput;
    public final ImageButton cancelButton;

    /**
     * The `ScrollView` argument is accepted but not stored. The arguments come in a different
     * order from the fields: confirm comes before cancel, and submit is last.
     */
    public CredentialFormBinding(ScrollView scrollView, TextInputEditText currentPasswordInput, TextInputEditText newPasswordInput, TextInputEditText confirmPasswordInput, ImageButton cancelButton, MaterialButton submitButton) {
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
    }
}
