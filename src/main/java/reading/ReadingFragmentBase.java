/*
 * Injects the component's dependencies into this ReadingFragment at most once: inject() sets the
 * public injected flag before the cast call, so every later call returns at once.
 */
package reading;

import app.ui.CurrentPageFragment;
import com.velremex.dtt.ui.reading.bloodGlucose.ReadingFragment;

/**
 * Hilt base of ReadingFragment: injects it once, on first attach.
 */
public abstract class ReadingFragmentBase extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ReadingFragmentInjector) generatedComponent()).injectReadingFragment((ReadingFragment) this);
        }
    }
}
