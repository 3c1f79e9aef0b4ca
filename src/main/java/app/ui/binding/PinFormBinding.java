package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the login form views. The ScrollView root is accepted but never kept, so callers must hold
 * onto it themselves.
 */
public final class PinFormBinding {
    public final MaterialButton loginButton;
    public final TextInputEditText passwordInput;
    public final TextInputEditText usernameInput;
    public final ImageButton visibilityToggle;

    public PinFormBinding(ScrollView scrollView, TextInputEditText usernameInput, TextInputEditText passwordInput, ImageButton visibilityToggle, MaterialButton loginButton) {
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.visibilityToggle = visibilityToggle;
        this.loginButton = loginButton;
    }
}
