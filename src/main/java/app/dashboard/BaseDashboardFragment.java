/*
 * Gives DashboardFragment a one-time member injection through the generated component and a bridge
 * to OpenLocationLambda; both cast this to DashboardFragment, so only that subclass may extend it.
 */
package app.dashboard;

import android.location.Location;
import app.ui.CurrentPageFragment;
import com.velremex.mutti.ui.fragments.home.DashboardFragment;
import dashboard.DashboardFragmentInjector;

/**
 * Hilt base of DashboardFragment: injects it once, on first attach.
 */
public abstract class BaseDashboardFragment extends CurrentPageFragment {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set before injecting, so repeated inject calls inject only once.
        if (!injected) {
            injected = true;
            ((DashboardFragmentInjector) generatedComponent()).injectDashboardFragment((DashboardFragment) this);
        }
    }

    /** Opens the maps app near the given location (OpenLocationLambda). */
    public final void openLocation(Location location) {
        new OpenLocationLambda((DashboardFragment) this).invoke(location);
    }
}
