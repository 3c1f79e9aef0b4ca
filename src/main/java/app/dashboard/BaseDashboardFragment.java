package app.dashboard;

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
        if (!injected) {
            injected = true;
            ((DashboardFragmentInjector) generatedComponent()).injectDashboardFragment((DashboardFragment) this);
        }
    }
}
