/*
 * Single click listener that holds a target object and a kind. On each click it casts the target
 * to the type that kind expects and runs one action: keypad handler, biometric opt-out, dashboard
 * navigation, signup submission, dialog dismissal or web view reload. A target that does not match
 * its kind throws ClassCastException only when the view is clicked.
 */
package app.ui.events;

import app.ui.ActivityHelper;

import android.view.View;

import com.karikari.goodpinkeypad.GoodPinKeyPad;
import com.velremex.authentication.models.SignupRequest;
import com.velremex.authentication.ui.biometric.FingerprintEnrollmentFragment;
import com.velremex.authentication.ui.login.LoginFragment;
import com.velremex.authentication.ui.signUp.SignUpFragment;
import com.velremex.authentication.ui.signUp.SignupViewModel;
import com.velremex.ecommerce.webview.EcommerceWebViewFragment;

import dialogs.WarningDialog;
import settings.UnitChangeDialog;


import logging.AppLog;



/**
 * Routes {@code onClick(view)} for multiple call sites from one
 * {@code View.OnClickListener} via {@code switch}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any other value does nothing (kinds 5, 7 and 9, for the message dialog, the units screen and the
     * program sheet, had no caller and were dropped).
     */
    public final int kind;
    /**
     * Receives the action. Its runtime type must match the kind, because each branch casts it
     * without a check.
     */
    public final Object target;

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                ((GoodPinKeyPad) this.target).b();
                return;
            case 1:
                ((FingerprintEnrollmentFragment)this.target).saveBiometricChoice(false);
                return;
            case 2:
                ((LoginFragment)this.target).navigateToDashboard();
                return;
            case 3: {
                SignUpFragment fragment = (SignUpFragment) this.target;
                // Logs the request before it is submitted.
                AppLog.log("request => " + fragment.request);
                ActivityHelper helper = fragment.getActivityHelper();
                // If the helper is null, the keyboard is left as it is and signup still goes
                // ahead.
                if (helper != null) {
                    helper.hideKeyboard();
                }
                SignupViewModel model = fragment.getViewModel();
                // Read at click time, so the submitted request is whatever the fragment holds when
                // the button is pressed.
                SignupRequest request = fragment.request;
                model.signup(request);
                return;
            }
            case 4:
                ((WarningDialog)this.target).dismiss();
                return;
            case 6:
                ((UnitChangeDialog)this.target).dismiss();
                return;
            case 8:
                ((EcommerceWebViewFragment)this.target).getWebView().reload();
                return;
            default:
                return;
        }

    }

    /**
     * Takes the target first and the kind second, and nothing here checks that the two fit
     * together.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
