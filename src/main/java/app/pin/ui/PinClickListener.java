/*
 * Click listener shared by two PIN screen buttons. Action 0 reads the PIN and its confirmation
 * from the form and stores them on the fragment. When the fragment has a patient, it then sends
 * the view model a create-password request built from the patient's data and the OTP. Any other
 * action navigates up.
 */
package app.pin.ui;

import android.view.View;

import app.ui.binding.PhoneEntryBinding;

import kotlin.jvm.internal.Intrinsics;

import com.velremex.authentication.models.CreatePasswordRequest;
import com.velremex.authentication.models.Patient;
import com.velremex.authentication.ui.pin.PinFragment;
import com.velremex.authentication.ui.pin.PinViewModel;

import app.update.NavControllerHelper;



import kotlin.text.StringsKt;

public final class PinClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View value) {
        PinFragment pinFragment;
        String pinCodeConfirm;
        String mutiId;
        switch (this.action) {
            case 0:
                pinFragment = this.fragment;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
                // The binding must be non-null, so this works only while the fragment's view
                // exists; a null binding throws.
                PhoneEntryBinding binding = pinFragment.binding;
                Intrinsics.checkNotNull(binding);
                // Both entries are trimmed before they are stored, so for example "  1234 " is
                // stored as "1234".
                String pincode = StringsKt.trim(String.valueOf(binding.pinInput.getText())).toString();
                Intrinsics.checkNotNullParameter(pincode, "<set-?>");
                pinFragment.pincode = pincode;
                PhoneEntryBinding binding2 = pinFragment.binding;
                Intrinsics.checkNotNull(binding2);
                pinFragment.pincodeConfirm = StringsKt.trim(String.valueOf(binding2.confirmPinInput.getText())).toString();
                Patient patient = pinFragment.patient;
                // Without a patient, the trimmed values are still stored but no request is sent.
                if (patient != null) {
                    mutiId = patient.getMuttiId();
                    String firstName = patient.getFirstName();
                    String lastName = patient.getLastName();
                    PhoneEntryBinding binding3 = pinFragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    // The entry field text is sent untrimmed, unlike the two PIN values.
                    String phoneEntry = String.valueOf(binding3.entryInput.getText());
                    String phoneNumber = patient.getPhoneNumber();
                    String otp = pinFragment.otp;
                    pinCodeConfirm = pinFragment.pincodeConfirm;
                    // pincodeConfirm was just set from a non-null string, so this
                    // uninitialized-property path is not reached here.
                    if (pinCodeConfirm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pincodeConfirm");
                        throw null;
                    } else {
                        // The confirmation value, not the first PIN entry, goes into the request.
                        CreatePasswordRequest request = new CreatePasswordRequest(mutiId, firstName, lastName, phoneEntry, phoneNumber, otp, pinCodeConfirm);
                        PinViewModel viewModel = pinFragment.getViewModel();
                        viewModel.createPassword(request);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every action value other than 0 lands here, with no further check.
                pinFragment = this.fragment;
                Intrinsics.checkNotNullParameter(pinFragment, "this$0");
				NavControllerHelper.findNavController(pinFragment).navigateUp();
				break;
        }
    }

    public PinClickListener(PinFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final PinFragment fragment;

	/**
	 * A value of 0 selects the submit behaviour; any other value selects back navigation.
	 */
	public final int action;

}
