/*
 * Maps the checked radio button to a one-letter gender code on the sign-up request and refreshes
 * the submit button.
 */
package app.signup;

import android.widget.RadioGroup;

import com.velremex.authentication.ui.signUp.SignUpFragment;
import com.velremex.mutti.R;

import kotlin.jvm.internal.Intrinsics;

public final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SignUpFragment fragment;

    public GenderCheckedListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SignUpFragment signUpFragment = this.fragment;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // The male, female and other buttons give M, F and O. Any other id, including -1 when the
        // group is cleared, falls back to M.
        String gender = checkedId == R.id.rb_male ? "M" : checkedId == R.id.rb_female ? "F" : checkedId == R.id.rb_other ? "O" : "M";
        signUpFragment.request.setGender(gender);
        signUpFragment.updateSubmitButton();
    }
}
