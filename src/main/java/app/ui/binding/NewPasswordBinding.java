/*
 * Groups the new-password form's two password fields, back button and submit button for the screen
 * that creates it. Unlike the generated bindings, it does no lookups and has no root accessor; it
 * only stores views the caller has already found.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the reset form views. The ScrollView root is accepted but never kept, so callers must hold
 * onto it themselves.
 */
public final class NewPasswordBinding {
    public final MaterialButton submitButton;
    public final TextInputEditText confirmPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final ImageButton backButton;

    /**
     * Arguments are stored as given, and nothing here checks them for null.
     */
    public NewPasswordBinding(ScrollView scrollView, TextInputEditText newPasswordInput, TextInputEditText confirmPasswordInput, ImageButton backButton, MaterialButton submitButton) {
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.backButton = backButton;
        this.submitButton = submitButton;
    }
}
