/*
 * The contract through which HiltFragment injects a PinFragment; FragmentComponent implements it.
 */
package app.pin.ui;

import com.velremex.authentication.ui.pin.PinFragment;

public interface PinFragmentInjector {
    void injectPinFragment(PinFragment fragment);
}
