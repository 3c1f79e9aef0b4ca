/*
 * Lets `injectIfNecessary` fill a `BloodPressureFragment`'s fields through its component.
 */
package app.ui.bloodpressure;

import com.velremex.dtt.ui.reading.bloodPressure.BloodPressureFragment;

public interface BloodPressureFragmentInjector {
    void inject(BloodPressureFragment bloodPressureFragment);
}
