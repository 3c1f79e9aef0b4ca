/*
 * Dispatches each click to one of nine actions, chosen by the caseIndex fixed at construction.
 * Each action casts caller to the type it needs and calls into it: saving a biometric choice,
 * requesting an OTP or a token, navigating, opening a date-of-birth picker, or completing an
 * in-app update. Both fields are final, so every click on the same instance runs the same branch.
 * A caller whose type does not match its index fails with a ClassCastException on click.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import app.pin.ui.ActionPinToLogin;
import app.passwordreset.ResetPasswordFragment;
import app.signup.DobDateSetListener;
import app.update.NavControllerHelper;
import app.util.InAppUpdater;

import com.velremex.authentication.PinState;
import com.velremex.authentication.models.OtpRequest;
import com.velremex.authentication.models.Patient;
import com.velremex.authentication.models.TokenRequest;
import com.velremex.authentication.ui.biometric.FingerprintEnrollmentFragment;
import com.velremex.authentication.ui.login.LoginFragment;
import com.velremex.authentication.ui.passwordChange.ChangePasswordFragment;
import com.velremex.authentication.ui.passwordChange.NewPasswordFragment;
import com.velremex.authentication.ui.pin.PinFragment;
import com.velremex.authentication.ui.signUp.SignUpFragment;
import com.velremex.authentication.ui.verify.VerifyViewModel;
import com.velremex.core.utils.ValidationUtil;
import com.velremex.dtt.ui.testType.TestTypeFragment;



import java.util.Calendar;

import kotlin.text.StringsKt;

/**
 * Click listener that runs one of several handlers, chosen by {@code caseIndex}, on {@code caller}.
 */
public final class ClickHandler implements View.OnClickListener
{

    /**
     * Values 0 to 8 pick a branch; any other value does nothing.
     */
    public final int caseIndex;
    /**
     * Receiver of the chosen action; its runtime type must match the class that the branch for
     * caseIndex casts it to.
     */
    public final Object caller;

    public ClickHandler(final Object caller, final int caseIndex)
    {
        this.caseIndex = caseIndex;
        this.caller = caller;
    }

    @Override
    public final void onClick(View v)
    {
        // Each branch ends with break, so one click runs at most one handler.
        switch (caseIndex)
        {
            case 0:
                FingerprintEnrollmentFragment fingerprintEnrollmentFragment = (FingerprintEnrollmentFragment) caller;
                // Always passes true, so this branch only ever stores the positive choice.
                fingerprintEnrollmentFragment.saveBiometricChoice(true);
                break;
            case 1:
                LoginFragment loginFragment = (LoginFragment) caller;
                Patient patient = loginFragment.patient;
                // Without a loaded patient the click sends no request.
                if(patient != null)
                {
                    // The number sent is the stored country code joined directly to the phone
                    // number after checkAndRemoveZero, with no separator between them.
                    String phoneNumber = patient.getCountryCode() + ValidationUtil.INSTANCE.checkAndRemoveZero(patient.getPhoneNumber());
                    OtpRequest otpRequest = new OtpRequest(phoneNumber, patient.getMuttiId(), "");
                    loginFragment.getVerifyViewModel().requestOtp(otpRequest);
                }
                break;
            case 2:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) caller;
                // The keyboard is hidden only when a host exists; the token request below still
                // runs either way.
                if (changePasswordFragment.host != null)
                {
                    changePasswordFragment.host.hideKeyboard();
                }
                Patient patient1 = changePasswordFragment.patient;
                if (patient1 != null)
                {
                    String identifier = patient1.getPhoneNumber();
                    // The typed current password is trimmed, so leading or trailing spaces in the
                    // field are not part of the pin sent.
                    String pin = StringsKt.trim(String.valueOf(changePasswordFragment.binding.currentPasswordInput.getText())).toString();
                    // Unlike the OTP branches, the token request uses the phone number alone, with
                    // no country code in front.
                    TokenRequest request = new TokenRequest(identifier, pin);
                    changePasswordFragment.getPinViewModel().requestToken(request);
                }
                break;
            case 3:
                NewPasswordFragment newPasswordFragment = (NewPasswordFragment) caller;
                // Returns to the previous destination in the navigation graph.
                NavControllerHelper.findNavController(newPasswordFragment).navigateUp();
                break;
            case 4:
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) caller;
                Patient patient2 = resetPasswordFragment.patient;
                if(patient2 != null)
                {
                    // Unlike case 1, the country code comes from the picker's current selection,
                    // with its plus sign, not from the stored patient record.
                    String phoneNumber1 = resetPasswordFragment.binding.countryCodePicker.getSelectedCountryCodeWithPlus()
                            + ValidationUtil.INSTANCE.checkAndRemoveZero(patient2.getPhoneNumber());
                    OtpRequest otpRequest1 = new OtpRequest(phoneNumber1, patient2.getMuttiId(), "");
                    resetPasswordFragment.getViewModel().requestOtp(otpRequest1);
                }
                break;
            case 5:
                PinFragment pinFragment = (PinFragment) caller;
                // Marks the pin as set in preferences before leaving this screen.
                pinFragment.getPrefs().setPinSet(true);
                PinState pinState = PinState.CREATE;
                // The action carries PinState.CREATE as its argument to the next destination.
                ActionPinToLogin action = new ActionPinToLogin(pinState);
                NavControllerHelper.findNavController(pinFragment).navigate(action);
                break;
            case 6:
                SignUpFragment signUpFragment = (SignUpFragment) caller;
                // The picker opens on the date the fragment already holds, or on today when it
                // holds none.
                Calendar calendar = signUpFragment.calendar != null ? signUpFragment.calendar : Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no
                // adjustment is made.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                Context context = signUpFragment.getContext();
                // A detached fragment has no context, and then no dialog is shown.
                if (context != null) {
                    // The selected date is delivered to a DobDateSetListener built around this
                    // fragment.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DobDateSetListener(signUpFragment), year, month, day);
                    // The latest selectable date of birth is 18 years ago.
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 18);
                    datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
                    datePickerDialog.show();
                }
                break;
            case 7:
                InAppUpdater inAppUpdater = (InAppUpdater) caller;
                // Asks the updater's update manager to complete the pending update.
                inAppUpdater.getAppUpdateManager().completeUpdate();
                break;
            case 8:
                TestTypeFragment testTypeFragment = (TestTypeFragment) caller;
                // Removes this destination from the back stack instead of navigating up as case 3
                // does.
                NavControllerHelper.findNavController(testTypeFragment).popBackStack();
                break;
            default:
                break;
        }
    }
}
