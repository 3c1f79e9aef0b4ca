/*
 * Runs the component's UnitsFragment injection at most once per instance, however often inject is
 * called, because the public flag is set before the call.
 */
package units;

import app.ui.CurrentPageFragment;
import com.velremex.dtt.ui.unit.UnitsFragment;

/**
 * Hilt base of UnitsFragment: injects it once, on first attach.
 */
public abstract class UnitsFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((UnitsFragmentInjector) generatedComponent()).injectUnitsFragment((UnitsFragment) this);
        }
    }
}
