/*
 * Inflates the phone number screen and holds its country code picker, phone input, clear button
 * and next button. `inflate` builds the view tree, finds each child by id, and records the
 * `ScrollView` root, which `getRoot` returns later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.velremex.mutti.R;

public final class PhoneInputBinding {
    public final MaterialButton nextButton;
    public final ImageButton clearButton;
    public final TextInputEditText phoneInput;
    public final CountryCodePicker countryCodePicker;

    private ScrollView rootView;

    /**
     * Returns null for an instance made directly with the constructor, because only `inflate`
     * assigns `rootView`.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /** Inflates fragment_reset_password (ccp, etPhoneNumber, ibCancel, mContinue). */
    public static PhoneInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. When `attachToParent` is true it is added
        // afterwards, so `parent` must be non-null in that case. The cast below throws
        // `ClassCastException` if the layout root is not a `ScrollView`.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Ids are not checked here. A child missing from the layout makes its field null instead
        // of failing, so the first use of that field fails later.
        PhoneInputBinding binding = new PhoneInputBinding((ScrollView) root, (CountryCodePicker) root.findViewById(R.id.ccp),
                (TextInputEditText) root.findViewById(R.id.etPhoneNumber), (ImageButton) root.findViewById(R.id.ibCancel),
                (MaterialButton) root.findViewById(R.id.mContinue));
        binding.rootView = (ScrollView) root;
        return binding;
    }

    public PhoneInputBinding(ScrollView scrollView, CountryCodePicker countryCodePicker, TextInputEditText phoneInput, ImageButton clearButton, MaterialButton nextButton) {
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.clearButton = clearButton;
        this.nextButton = nextButton;
    }
}
