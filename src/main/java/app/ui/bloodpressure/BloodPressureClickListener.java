package app.ui.bloodpressure;

import android.view.View;

import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment;
import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureViewModel;

import app.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import app.update.NavControllerHelper;

/**
 * One class serves two buttons. Action 0 navigates up, and any other value logs the continue event
 * and then sends Submit to the view model.
 */
public final class BloodPressureClickListener implements View.OnClickListener {
    public final int action;
    public final BloodPressureFragment fragment;

    public BloodPressureClickListener(BloodPressureFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Only 0 is matched explicitly, so an unexpected action value behaves like continue.
        switch (this.action) {
            case 0:
                BloodPressureFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavControllerHelper.findNavController(fragment).navigateUp();
                return;
            default:
                BloodPressureFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                AnalyticsTracker analyticsTracker = fragment2.tracker;
                // analyticsTracker is filled by injection. If it is still null, the click throws
                // rather than skipping the event and the submit.
                if (analyticsTracker != null) {
                    NavControllerHelper.trackEvent(analyticsTracker, "Blood pressure continue");
                    fragment2.getViewModel().handleEvent(BloodPressureInputChange.Submit.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("analyticsTracker");
                    throw null;
                }
        }
    }
}
