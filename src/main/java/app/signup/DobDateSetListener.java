package app.signup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velremex.authentication.ui.signUp.SignUpFragment;

import databinding.SignUpBinding;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the picked date of birth into the form field, the calendar and the request.
 */
public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SignUpFragment signUpFragment;

    public DobDateSetListener(SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        SignUpFragment signUpFragment = this.signUpFragment;
        int i4 = SignUpFragment.defaultValue;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i3)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // The picker's month is zero-based. Picking 9 February 1990 gives (1990, 1, 9), which
        // becomes "09/02/1990" for display and "1990-02-09" for the request.
        String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i2 + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        // Shown as dd/MM/yyyy, stored as yyyy-MM-dd
        StringBuilder sb = new StringBuilder();
        sb.append(format);
        sb.append("/");
        sb.append(format2);
        sb.append("/");
        sb.append(i);
        String sb2 = sb.toString();
        String format3 = i + "-" + format2 + "-" + format;
        Calendar instance = Calendar.getInstance();
        // Calendar.set takes the zero-based month unchanged. The time of day stays as getInstance
        // returned it.
        instance.set(i, i2, i3);
        signUpFragment.calendar = instance;
        SignUpBinding binding = signUpFragment.binding;
        if (binding != null) {
            binding.dobInput.setText(sb2);
            signUpFragment.request.setDob(format3);
            signUpFragment.updateSubmitButton();
            return;
        }
        // Without a binding nothing is stored and the Kotlin uninitialized-property exception is
        // thrown.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
