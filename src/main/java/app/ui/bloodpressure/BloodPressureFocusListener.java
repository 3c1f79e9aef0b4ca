/*
 * When the watched view gains focus, opens the fragment's date and time picker. Losing focus does
 * nothing.
 */
package app.ui.bloodpressure;

import android.view.View;

import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BloodPressureFocusListener implements View.OnFocusChangeListener {
    public final BloodPressureFragment fragment;

    public BloodPressureFocusListener(BloodPressureFragment bloodPressureFragment) {
        this.fragment = bloodPressureFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        BloodPressureFragment fragment = this.fragment;
        // Throws if the stored fragment is null, before focus is examined.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (hasFocus) {
            fragment.showDateTimePicker();
        }
    }
}
