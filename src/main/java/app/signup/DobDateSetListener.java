/*
 * Handles the date of birth chosen in a date dialog. It formats the date for display and for the
 * sign-up request, stores it as a Calendar on the fragment, and refreshes the submit button.
 */
package app.signup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velremex.authentication.ui.signUp.SignUpFragment;

import databinding.SignUpBinding;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SignUpFragment signUpFragment;

    public DobDateSetListener(SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        SignUpFragment signUpFragment = this.signUpFragment;
        Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
        // Day and month are zero-padded to two digits. DatePicker months start at 0, so one is
        // added before formatting.
        String day = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(dayOfMonth)}, 1));
        Intrinsics.checkNotNullExpressionValue(day, "format(format, *args)");
        String monthNumber = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(month + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(monthNumber, "format(format, *args)");
        // Shown as dd/MM/yyyy, stored as yyyy-MM-dd
        StringBuilder sb = new StringBuilder();
        sb.append(day);
        sb.append("/");
        sb.append(monthNumber);
        sb.append("/");
        sb.append(year);
        String displayDate = sb.toString();
        // Example: 5 March 1990 arrives as month 2 and becomes 05/03/1990 on screen and 1990-03-05
        // in the request.
        String requestDate = year + "-" + monthNumber + "-" + day;
        Calendar instance = Calendar.getInstance();
        // Only year, month and day are replaced; the current time of day from getInstance is kept.
        instance.set(year, month, dayOfMonth);
        signUpFragment.calendar = instance;
        SignUpBinding binding = signUpFragment.binding;
        // The calendar is already stored. The text field and request change only when binding is
        // set, otherwise an uninitialized-property exception is thrown.
        if (binding != null) {
            binding.dobInput.setText(displayDate);
            signUpFragment.request.setDob(requestDate);
            signUpFragment.updateSubmitButton();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
