package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

/**
 * Holds the phone number entry views. The ScrollView root is passed in but not stored.
 */
public final class PhoneInputBinding {
    public final MaterialButton nextButton;
    public final ImageButton clearButton;
    public final TextInputEditText phoneInput;
    public final CountryCodePicker countryCodePicker;

    public PhoneInputBinding(ScrollView scrollView, CountryCodePicker countryCodePicker, TextInputEditText phoneInput, ImageButton clearButton, MaterialButton nextButton) {
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.clearButton = clearButton;
        this.nextButton = nextButton;
    }
}
