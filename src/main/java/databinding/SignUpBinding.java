/*
 * Inflates the sign-up form and binds its fields: first and last name, email, country code picker
 * with phone number, date of birth, gender, password and confirmation, plus the sign-up button and
 * a progress header. inflate always passes the inflated layout itself to the constructor. The
 * constructor looks up each view through require and fails on the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.velremex.mutti.R;

import views.ViewFinder;

/**
 * View binding of fragment_sign_up; the progress header keeps its layout ids (Include).
 */
public final class SignUpBinding {
    /** View binding of the layout_progress header, under its ids. */
    public static final class Include {
        public final ImageButton ibCancel;
        public final TextView mPaginate;
        public final LinearProgressIndicator progressBar;

        /**
         * These lookups skip require, so a header missing one of its ids leaves that field null
         * instead of throwing. Only the include view itself must exist.
         */
        Include(View view) {
            ibCancel = ViewFinder.findChildView(view, R.id.ib_cancel);
            mPaginate = ViewFinder.findChildView(view, R.id.mPaginate);
            progressBar = ViewFinder.findChildView(view, R.id.progressBar);
        }
    }

    private final NestedScrollView rootView;
    public final Include include;
    public final LinearLayout llParent;
    public final TextInputEditText etFirstName;
    public final TextInputEditText etLastName;
    public final TextInputEditText etEmail;
    public final CountryCodePicker ccp;
    public final TextInputEditText etPhoneNumber;
    public final FrameLayout dobContainer;
    public final TextInputEditText dobInput;
    public final RadioGroup genderRadioGroup;
    public final TextInputEditText etPassword;
    public final TextInputEditText etConfirmPassword;
    public final MaterialButton btnSignUp;

    private SignUpBinding(View root) {
        rootView = (NestedScrollView) root;
        // The header's lookups start from the view with id include.
        include = new Include(require(root, R.id.include));
        llParent = require(root, R.id.llParent);
        etFirstName = require(root, R.id.etFirstName);
        etLastName = require(root, R.id.etLastName);
        etEmail = require(root, R.id.etEmail);
        ccp = require(root, R.id.ccp);
        etPhoneNumber = require(root, R.id.etPhoneNumber);
        dobContainer = require(root, R.id.dobContainer);
        dobInput = require(root, R.id.dobInput);
        genderRadioGroup = require(root, R.id.genderRadioGroup);
        etPassword = require(root, R.id.etPassword);
        etConfirmPassword = require(root, R.id.etConfirmPassword);
        btnSignUp = require(root, R.id.btnSignUp);
    }

    /**
     * T is inferred from the field being assigned, so a view of another type fails with
     * ClassCastException at that assignment, not inside require.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildView(root, id);
        if (view == null) {
            // getResourceName gives the package-qualified form, such as
            // com.velremex.mutti:id/etEmail for a missing email field.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root itself, so the constructor always receives the
        // inflated layout.
        View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SignUpBinding(root);
    }
}
