/*
 * Makes the keyboard's Done action on the PIN screen act like a tap on the submit button.
 */
package app.pin.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ui.binding.PhoneEntryBinding;

import kotlin.jvm.internal.Intrinsics;

import com.velremex.authentication.ui.pin.PinFragment;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        PinFragment pinFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pinFragment, "this$0");
        // Only IME_ACTION_DONE triggers the click; other action ids do nothing here.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PhoneEntryBinding binding = pinFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.submitButton.performClick();
        }

        // Returning false marks the event as not consumed, so the editor's default handling still
        // runs.
        return false;
    }

    public PinEditorActionListener(PinFragment fragment) {
        this.fragment = fragment;
    }

	public final PinFragment fragment;

}
